/*
 * Builds the messages tab. initData loads four things: the IM conversation list from TIMManager,
 * the first page of notices, the first order returned by queryPageOrders and the first dishonesty
 * record. HuanHeaderHelper shows the last three as header rows. The conversation list reloads on
 * pull to refresh, when the tab is shown again, on resume, and whenever ChatEventNotifier or
 * ChatMsgNotifier fires. Those listeners are added in initView and removed in onDestroyView, so
 * they last as long as the view. Unread notices are counted against the last-read id kept by
 * HuanBusinessRepository. The contacts button uploads the phone book through a loader before it
 * opens the friend search.
 */
package com.zalletia.hobay.function.huanBusiness.mian

import android.Manifest
import android.database.Cursor
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.message.TIMConversationExt
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.business.LinkmanReq
import com.zalletia.hobay.data.response.PageResponse
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat2.modul.MsgFactory
import com.zalletia.hobay.data.response.home.message.DeliveryResp
import com.zalletia.hobay.data.response.home.message.DishonestyResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.gift.contact.ContactLoader
import com.zalletia.hobay.function.chat.notifier.ChatEventNotifier
import com.zalletia.hobay.function.chat.notifier.ChatMsgNotifier
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.message.delivery.DeliveryFragment
import com.zalletia.hobay.function.home.message.dishonesty.DishonestyListFragment
import com.zalletia.hobay.function.home.message.notice.NoticeFragment
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.FriendCircleFrag
import com.zalletia.hobay.function.huanBusiness.purchase.PurchaseFragment
import com.zalletia.hobay.function.huanBusiness.search.FriendsSearchAct
import com.zalletia.hobay.function.huanBusiness.search.PreciseSearchActivity
import com.zalletia.hobay.function.huanBusiness.search.UserSearchActivity
import com.zalletia.hobay.repository.HuanBusinessRepository
import com.zalletia.hobay.utils.setGone

/**
 * The messages tab: a header with the latest notice, the latest shipped order and the latest
 * dishonesty notice, above the IM conversations. The unread notices and chat messages make the
 * tab's badge (RxBus 33, through ChatMsgNotifier).
 */
class HuanBusinessFragment : BaseFragment() {

    /**
     * One presenter serves both the fragment's own requests and each row's nickname lookup.
     * createPresenter attaches it to this fragment and hands it to the base class.
     */
    private val presenter = BasePresenter<HuanBusinessFragment>()

    /**
     * Assigned in initView. initData and the notice callbacks use it, and touching it before
     * initView throws.
     */
    private lateinit var header: HuanHeaderHelper

    /**
     * Holds the last loaded page of notices. It stays empty until a loadNotices call succeeds, and
     * readNotices and showNoticeUnread both count from it.
     */
    private var notices: List<DeliveryResp> = emptyList()

    private val adapter = object : BaseQuickAdapter<TIMConversation, BaseViewHolder>(R.layout.item_conversation) {
        override fun convert(helper: BaseViewHolder, item: TIMConversation) {
            val ext = TIMConversationExt(item)
            helper.setText(R.id.tv_name, item.peer)
            // The row is tagged with its peer so the async callbacks below can check that a
            // recycled row still belongs to this conversation. Without that check, a late reply
            // could write into another conversation's row.
            helper.itemView.setTag(R.id.tv_name, item.peer)
            // The nickname is requested again on every bind, one peer per call. A null info or
            // nickname leaves the peer id showing.
            presenter.request(presenter.api().getNicknameAndHeadPortrait(arrayOf(item.peer)),
                    BasePresenter.SuccessCallback2<ChatUserInfo> { info -> if (helper.itemView.getTag(R.id.tv_name) == item.peer) info?.nickname?.let { helper.setText(R.id.tv_name, it) } }, false)
            // Asks for one message with no starting message given. On an error, tv_content keeps
            // whatever text the recycled row already had.
            ext.getMessage(1, null, object : TIMValueCallBack<List<TIMMessage>> {
                override fun onError(code: Int, desc: String?) {
                }

                override fun onSuccess(list: List<TIMMessage>?) {
                    // the last message's summary, as the chat's messages give it ([商品], [图片] …)
                    if (helper.itemView.getTag(R.id.tv_name) == item.peer)
                        helper.setText(R.id.tv_content, list?.firstOrNull()?.let { MsgFactory.createMsg(it).getSummary() } ?: "")
                }
            })
            // A count of zero or less hides the badge. For example, 3 shows "3" and 0 hides the
            // view.
            val unread = ext.unreadMessageNum
            helper.setText(R.id.tv_num, unread.toString())
            setGone(unread <= 0, helper.getView(R.id.tv_num))
        }
    }

    private val onChatEvent = Runnable { loadConversations() }

    /**
     * The Observer ignores its arguments, so any new message triggers the same full reload as a
     * chat event.
     */
    private val onNewMessage = java.util.Observer { _, _ -> loadConversations() }

    override fun getLayoutResId(): Int = R.layout.frag_huan_business

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.message)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        header = HuanHeaderHelper(mBaseActivity, recycler)
        // The notices are marked read first, so the header count drops before the notice page
        // opens.
        header.noticeClick = android.view.View.OnClickListener {
            readNotices()
            startFragment(getString(R.string.msg_head_notice), NoticeFragment::class.java)
        }
        header.logisticsClick = android.view.View.OnClickListener {
            startFragment(getString(R.string.msg_head_logistics), DeliveryFragment::class.java)
        }
        header.dishonestyClick = android.view.View.OnClickListener {
            startFragment(getString(R.string.msg_head_dishonesty), DishonestyListFragment::class.java)
        }
        adapter.addHeaderView(header.itemView)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { ChatAct.start(mBaseActivity, it.peer) }
        }
        recycler.adapter = adapter
        requireView().findViewById<android.view.View>(R.id.tv_huan_contacts).setOnClickListener {
            // If READ_CONTACTS is granted, the contacts are read and uploaded first. If it is
            // denied, the search opens straight away on the phone book the server already has.
            requestPermission({
                if (it.granted) {
                    // restartLoader reads the contacts afresh on every tap instead of reusing an
                    // earlier loader's result.
                    LoaderManager.getInstance(this).restartLoader(LOADER_CONTACTS, null,
                            ContactLoader(mBaseActivity) { _, cursor -> publishPhoneBook(cursor) })
                } else {
                    openPhoneBook()
                }
            }, Manifest.permission.READ_CONTACTS)
        }
        requireView().findViewById<android.view.View>(R.id.tv_huan_add_friend).setOnClickListener {
            UserSearchActivity.start(mBaseActivity)
        }
        requireView().findViewById<android.view.View>(R.id.tv_huan_purchase).setOnClickListener {
            startFragment(getString(R.string.huan_purchase), PurchaseFragment::class.java)
        }
        requireView().findViewById<android.view.View>(R.id.tv_huan_precise_search).setOnClickListener {
            startActivity(android.content.Intent(mBaseActivity, PreciseSearchActivity::class.java))
        }
        requireView().findViewById<android.view.View>(R.id.tv_huan_friend_circle).setOnClickListener {
            startFragment(getString(R.string.huan_friend_circle), FriendCircleFrag::class.java)
        }
        // Pull to refresh reruns all of initData. The spinner is stopped by loadConversations,
        // which runs synchronously, so it does not wait for the header requests.
        requireView().findViewById<RefreshView>(R.id.refresh).setOnRefreshListener { initData() }
        // These listeners are registered here and unregistered in onDestroyView, so they match the
        // view's lifetime.
        ChatEventNotifier.getInstance().addListener(onChatEvent)
        ChatMsgNotifier.getInstance().addObserver(onNewMessage)
    }

    /**
     * Runs on refresh and whenever the tab becomes visible. Each header request fills only its own
     * row, and one failing does not affect the others.
     */
    override fun initData() {
        loadConversations()
        loadNotices()
        presenter.request(presenter.api().queryPageOrders(3, 1, 1, 1, 1),
                BasePresenter.SuccessCallback2<ResultResponse<RspSearchInfo<OrdersDetailBean>>> {
                    // An empty or missing result passes null to setLogistics.
                    header.setLogistics(it?.page?.result?.firstOrNull())
                }, false)
        // setDishonesty receives the whole page object, which may be null.
        presenter.request(presenter.api().getFirstDishonesty(),
                BasePresenter.SuccessCallback2<PageResponse<DishonestyResp>> { header.setDishonesty(it?.page) }, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden tabs skip reloading, and showing the tab reloads everything.
        if (!hidden) initData()
    }

    /** Back from a chat: its row, its unread count and the tab's badge as they are now. */
    override fun onResume() {
        super.onResume()
        // Skipped while hidden, because onHiddenChanged reloads when the tab is shown.
        if (!isHidden) loadConversations()
    }

    override fun onDestroyView() {
        // The listeners are removed before super, so the notifiers stop calling loadConversations
        // once the view is going away.
        ChatEventNotifier.getInstance().removeListener(onChatEvent)
        ChatMsgNotifier.getInstance().deleteObserver(onNewMessage)
        super.onDestroyView()
    }

    private fun loadConversations() {
        adapter.setNewData(TIMManager.getInstance().conversationList)
        // Runs after every reload, so the tab badge is recomputed whenever the list changes.
        ChatMsgNotifier.getInstance().notifyUnread()
        // The view can be null when a notifier fires outside the view's lifetime, hence the safe
        // call.
        view?.findViewById<RefreshView>(R.id.refresh)?.setRefreshing(false)
    }

    /**
     * The first page of notices; those newer than the last one read and not marked read count as
     * unread.
     */
    private fun loadNotices() {
        // Only the notices returned by this one request are counted. A failed request leaves the
        // previous list and count in place.
        presenter.request(presenter.api().queryMessagePageByUserId(1, 20, 0),
                BasePresenter.SuccessCallback2<PageResponse<RspSearchInfo<DeliveryResp>>> {
                    // A null page becomes an empty list, which gives a count of zero and a null
                    // notice row.
                    notices = it?.page?.result ?: emptyList()
                    header.setNotice(notices.firstOrNull())
                    showNoticeUnread()
                }, false)
    }

    private fun showNoticeUnread() {
        // The last-read id is read from the repository on every call, so readNotices' save takes
        // effect at once.
        val lastRead = HuanBusinessRepository().latestId
        // For example, take ids 12, 11 and 10 with latestId 10, where 11 has state 1. Only 12
        // counts, so unread is 1.
        val unread = notices.count { it.id > lastRead && it.state != 1 }
        header.setNoticeNum(unread)
        ChatMsgNotifier.getInstance().setNoticeUnread(unread)
    }

    /**
     * The phone's numbers go to the server as my phone book, which the search then looks through;
     * without them (no permission, a failed upload) it searches the phone book sent before.
     */
    private fun publishPhoneBook(cursor: Cursor?) {
        val req = LinkmanReq()
        // A null cursor uploads an empty list. Columns 0 and 2 become each Linkman, so they must
        // match the order of ContactLoader's projection.
        while (cursor != null && cursor.moveToNext()) {
            req.linkmans.add(LinkmanReq.Linkman(cursor.getString(0), cursor.getString(2)))
        }
        // The loader is destroyed right after one read, so a later delivery of the cursor cannot
        // start a second upload.
        LoaderManager.getInstance(this).destroyLoader(LOADER_CONTACTS)
        // Success and failure both open the search, so a failed upload still leads to a search
        // over the earlier phone book.
        presenter.request(presenter.hobayApi.publishPhoneBook(req), BasePresenter.SuccessCallback { openPhoneBook() },
                BasePresenter.ErrorCallback { openPhoneBook() }, true)
    }

    private fun openPhoneBook() {
        startActivity(android.content.Intent(mBaseActivity, FriendsSearchAct::class.java))
    }

    /**
     * Tapping the notice row opens the notices and counts every notice shown so far as read.
     */
    private fun readNotices() {
        // Only the newest notice's id is saved. Because only ids above latestId count as unread,
        // every notice loaded so far becomes read. An empty list saves nothing.
        notices.firstOrNull()?.let { HuanBusinessRepository().saveLatestId(it.id) }
        showNoticeUnread()
    }

    companion object {
        /**
         * The same loader id is used both to restart and to destroy the contacts loader.
         */
        private const val LOADER_CONTACTS = 1
    }
}

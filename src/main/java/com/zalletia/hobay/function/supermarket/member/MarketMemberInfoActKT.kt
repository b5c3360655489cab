/*
 * Shows one supermarket member's profile, two paged lists (purchase orders and transfers), and a
 * way to transfer funds to that member. start() passes the member and storage ids as extras.
 * initData() hands them to the presenter and fires the profile query plus page 1 of both lists,
 * and the callbacks fill the header and the adapters. Each ViewPager page builds a RecyclerView
 * around one of two long-lived adapters, whose load-more requests the next page. A transfer goes
 * asset query, amount dialog, password dialog, then presenter.transfer with the shared bean, and
 * success reloads the profile and the first transfer page.
 */
package com.zalletia.hobay.function.supermarket.member

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.data.response.me.PayDetailResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils2
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.StatusBarUtil
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.act_super_member_info.*
import kotlin.math.abs

class MarketMemberInfoActKT : BaseActivity(), MarketMemberInfoContract.IView {

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, userId: Long?, storageId: Long?) {
            // Does nothing when either id is null; the ids travel under the keys infoId and
            // infoType, which initData() reads back.
            if (userId == null || storageId == null) return
            val intent = Intent(act, MarketMemberInfoActKT::class.java)
            intent.putExtra("infoId", userId)
            intent.putExtra("infoType", storageId)
            act.startActivity(intent)
        }
    }

    /**
     * Page order follows this array: index 0 is the order list and index 1 the transfer list, and
     * the pager's page count is its size.
     */
    private val titles = arrayOf("采购记录", "转账记录")

    /**
     * Both adapters live as long as the activity, so loaded rows survive the pager destroying and
     * rebuilding page views; createOrderAdapter runs during construction and its click listener
     * captures this activity.
     */
    private val orderAdapter = createOrderAdapter()
    private val transferAdapter = createTransferAdapter()

    private var stateTransparent = true
    /**
     * Starts as the toolbar height in pixels; initStatusBar() adds the status bar height, and the
     * sum is the scroll threshold passed to changeState.
     */
    private var height = App.getsInstance().resources.getDimension(R.dimen.toolbar_height).toInt()
    /**
     * Shared transfer request: initData sets toUserId, the amount dialog sets amount, and the same
     * object is sent by presenter.transfer.
     */
    private val bean = MarketTransferBean()

    private val presenter = MarketMemberInfoPresenter(this)
    override fun bindRxPresenter(): MarketMemberInfoPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.act_super_member_info

    override fun complete() {}

    override fun configViews() {
        tl.setupWithViewPager(vp)
        vp.adapter = object : PagerAdapter() {

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            override fun getCount(): Int = titles.size

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            // A fresh RecyclerView is built each time a page is instantiated, so the matching
            // adapter's load-more listener is rebound to it, since the adapter outlives earlier
            // page views.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView = RecyclerView(container.context)
                recyclerView.layoutManager = LinearLayoutManager(container.context)
                var adapter: BaseQuickAdapter<*, *>
                if (position == 0) {
                    // The next page comes from the adapter's item count with pages of ten: a count
                    // of 20 gives 20 / 10 + 1 = 3.
                    orderAdapter.setOnLoadMoreListener({ presenter.queryOrder(orderAdapter.itemCount / 10 + 1) }, recyclerView)
                    adapter = orderAdapter
                } else {
                    transferAdapter.setOnLoadMoreListener({ presenter.queryTransfer(transferAdapter.itemCount / 10 + 1) }, recyclerView)
                    adapter = transferAdapter
                }
                adapter.loadMoreView = GoodListLoadMoreView()
                recyclerView.adapter = adapter
                container.addView(recyclerView)
                return recyclerView
            }

        }

        // Offset is zero when expanded and grows negative as the bar collapses; with height 200,
        // offset -150 keeps the top bar transparent and -250 turns it opaque.
        abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            changeState(height > abs(offset))
        })
        iv_back.setOnClickListener { super.onBackPressed() }
        // Assets are fetched first so the dialog can show the current wallet balance; the dialog
        // opens in getMyAssetsSuccess.
        transfer.setOnClickListener { presenter.getMyAssets() }
        v_p.setOnClickListener { FriendDataFrag.start(bean.toUserId, this) }
    }

    override fun initData() {
        // intent?. makes these null only when there is no intent; a missing extra yields 0
        // instead.
        val userId = intent?.getLongExtra("infoId", 0)
        val storageId = intent?.getLongExtra("infoType", 0)
        if (userId == null || storageId == null) {
            super.onBackPressed()
            return
        }
        bean.toUserId = userId
        // The ids must reach the presenter before any query is issued.
        presenter.set(userId, storageId)
        presenter.applyInfo()
        presenter.queryOrder(1)
        presenter.queryTransfer(1)
    }

    override fun initStatusBar() {
        // Runs only when v_top exists; the enlarged height both resizes the top bar and raises the
        // threshold used by changeState.
        if (v_top != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 顶部栏加上状态栏高度
            height += InputUtils.getStatusBarHeight()
            v_top.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
            StatusBarUtil.setStatusBarColor(this, 0, null)
        }
    }

    // ***********
    //  请求回调
    // ***********

    override fun applyInfoSuccess(resp: MarketMemberManageResp?) {
        // A null response leaves the header unchanged, and the join date is shown only when
        // updateTime is present.
        resp?.run {
            ImageLoader.display(iv_header, headPortrait)
            tv_name.text = username
            tv_company.text = companyName
            updateTime?.let {
                tv_join_time.text = String.format("（%s加入）", DateUtils.formatDate(it, "yyyy-MM-dd"))
            }
            tv_balance.text = PriceUtils2.amount(cbpIncomeBalance)
            tv_buy.text = PriceUtils2.amount(cbpIncomePurchase)
            tv_transfer_money.text = PriceUtils2.amount(cbpIncomeTotal)
        }
    }

    override fun transferSuccess() {
        ToastUtils.show("转商超易贝成功")
        presenter.applyInfo()
        // Reloads the balance figures and the first transfer page so the new transfer appears.
        presenter.queryTransfer(1)
    }

    override fun getMyAssetsSuccess(assets: MyAssets?) {
        // The dialog is shown only when assets came back non-null; the lazy dialog is built here
        // on first use.
        assets?.run {
            transferDialog.setWallet(storageCbpIncome)
            transferDialog.show()
        }
    }

    override fun queryOrderSuccess(info: RspSearchInfo<MarketOrderResp>?, isMore: Boolean) {
        setListData(info, isMore, orderAdapter)
        setEmpty(orderAdapter)
        // Only a first-page result updates the latest purchase time, taken from the first record;
        // a createTime of 0 counts as no time.
        if (isMore) return
        if (info == null || info.recordList.isNullOrEmpty()) {
            tv_time.text = ""
            time.text = ""
        } else {
            val resp = info.recordList.first()
            val createTime = resp.createTime
            if (createTime == 0L) {
                tv_time.text = ""
                time.text = ""
            } else {
                tv_time.text = DateUtils.formatDate(resp.createTime)
            }
        }
    }

    override fun queryOrderError(isMore: Boolean) {
        // A failed first page only ensures the empty view; a failed load-more also marks the
        // load-more footer as failed.
        if (isMore) orderAdapter.loadMoreFail()
        setEmpty(orderAdapter)
    }

    override fun queryTransferSuccess(info: RspSearchInfo<PayDetailResp>?, isMore: Boolean) {
        setListData(info, isMore, transferAdapter)
        setEmpty(transferAdapter)
    }

    override fun queryTransferError(isMore: Boolean) {
        if (isMore) transferAdapter.loadMoreFail()
        setEmpty(transferAdapter)
    }

    // ***********
    //  私有方法
    // ***********

    private fun setEmpty(adapter: BaseQuickAdapter<*, *>) {
        // Attaches the empty layout only once per adapter; later calls keep the existing empty
        // view.
        if (adapter.emptyView == null) adapter.setEmptyView(R.layout.empty_transparent)
    }

    private fun changeState(isTransparent: Boolean) {
        // Skips work when the state is unchanged, so colors, icons and the status bar are not
        // reapplied on every offset event within one range.
        if (stateTransparent == isTransparent) return
        stateTransparent = isTransparent
        if (stateTransparent) {
            tv_title1.setTextColor(Color.WHITE)
            v_top.setBackgroundColor(Color.TRANSPARENT)
            iv_back.setImageResource(R.drawable.ic_back_white_new)
            StatusBarUtil.setTransparent(this)
        } else {
            tv_title1.setTextColor(ContextCompat.getColor(App.getsInstance(), R.color.color_4D4D4D))
            // -0x1 is 0xFFFFFFFF, opaque white.
            v_top.setBackgroundColor(-0x1)
            iv_back.setImageResource(R.drawable.ic_back_black_new)
            StatusBarUtil.setStatusBarNormal(this)
        }
    }

    private fun createOrderAdapter(): BaseQuickAdapter<MarketOrderResp, BaseViewHolder> {
        val adapter = object : MarketOrderAdapter(R.layout.item_market_member) {}
        adapter.setOnItemClickListener { _, _, position ->
            val resp = adapter.getItem(position)
            if (resp != null) {
                // Only orders with permission 1 open a detail screen, the same rows
                // MarketOrderAdapter marks with an arrow; type 1 opens the entity order detail,
                // every other type the virtual order detail.
                if (resp.permission == 1) {
                    when (resp.type) {
                        1 -> SalesEntityOrderDetailActivity.start(this, resp.orderId)
                        else -> VirtualOrderDetailAct.start(this, 2, resp.orderId)
                    }
                }

            }
        }
        return adapter
    }

    private fun createTransferAdapter(): BaseQuickAdapter<PayDetailResp, BaseViewHolder> {
        return object : MarketTransferAdapter(R.layout.item_market_member) {}
    }

    /**
     * Created lazily on first show; its callback stores the chosen amount in bean, then asks for
     * the payment password, which is sent with bean to presenter.transfer.
     */
    private val transferDialog: MarketTransferDialog by lazy {
        MarketTransferDialog(this) { amount ->
            bean.amount = amount
            BasePayActKT.showPayDialog(amount, { password ->
                presenter.transfer(password, bean)
            }, false, this)
        }
    }
}

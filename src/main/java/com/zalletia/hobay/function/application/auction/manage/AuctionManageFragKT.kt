/*
 * Shows the user's auction items in four tabbed lists: pending review, awaiting start, in progress
 * and finished. Each list has its own adapter, at the index given by its status constant. The
 * pager wraps each RecyclerView in a RefreshView. Initial loads, pull-to-refresh and load-more all
 * go through the presenter, and its callbacks send results back to the adapter at the same index.
 * Item actions (delete, edit, start, order) arrive through AuctionManageClickListener and open
 * dialogs or screens. A self-reposting Runnable redraws the in-progress list while the fragment is
 * started.
 */
package com.zalletia.hobay.function.application.auction.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.manage.dialog.SelectAuctionTimeDialog
import com.zalletia.hobay.function.application.auction.product.AuctionProductDetailFrag
import com.zalletia.hobay.function.application.auction.product.publish.AuctionProductFrag
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_auction_manage.*

/**
 * 描    述：拍卖管理界面
 */
class AuctionManageFragKT : BaseFragment(), View.OnClickListener, AuctionManageClickListener, AuctionManageContract.View {

    // Delay in milliseconds between redraws of the in-progress list. It starts at 60000, and
    // secondCutdown drops it to 1000; nothing here raises it again.
    var cutDown = 1000 * 60L

    // Filled in configViews in CHECK, START, DOING, FINISHED order, so each status constant is
    // also the page position and the index into this list. Every callback that gets a position or
    // type indexes it directly.
    private val mAdapters = arrayListOf<AuctionManageAdapterKT>()
    // The one presenter instance; bindRxPresenter attaches this fragment as its view.
    private val presenter: AuctionManagePresenter = AuctionManagePresenter()

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.start(App.getInstance().getString(R.string.auction_manage), AuctionManageFragKT::class.java)
        }

        // The values 0 to 3 must stay in step with the adapter order and the titles array, or
        // presenter results land on the wrong tab.
        @JvmStatic
        val CHECK = 0 //待审核
        @JvmStatic
        var START = 1 //待开拍
        @JvmStatic
        var DOING = 2 //拍卖中
        @JvmStatic
        var FINISHED = 3//已结束
    }

    override fun bindRxPresenter(): AuctionManagePresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_auction_manage
    }

    override fun configViews() {
        btn_publish.setOnClickListener(this)

        val titles = arrayOf("待审核", "待开拍", "拍卖中", "已结束")

        // The order of these adds fixes which adapter each tab and each callback index reaches.
        mAdapters.add(AuctionManageAdapterKT(CHECK))
        mAdapters.add(AuctionManageAdapterKT(START))
        mAdapters.add(AuctionManageAdapterKT(DOING))
        mAdapters.add(AuctionManageAdapterKT(FINISHED))

        // With four pages, a limit of 3 keeps every page alive. The refresh views and the DOING
        // list therefore exist whichever tab is showing.
        vp.offscreenPageLimit = 3

        vp.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val context = container.context
                val mRefreshView = RefreshView(context)
                val mRecyclerView = androidx.recyclerview.widget.RecyclerView(context)

                mRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
                mRecyclerView.layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(androidx.recyclerview.widget.RecyclerView.LayoutParams.MATCH_PARENT, androidx.recyclerview.widget.RecyclerView.LayoutParams.MATCH_PARENT)

                initAdapter(mRecyclerView, position)

                mRefreshView.setContentView(mRecyclerView)
                mRefreshView.setOnRefreshListener {
                    // Pull-to-refresh asks for page 1 with isMore false, so loadSuccess or
                    // loadError stops this page's spinner.
                    presenter.load(position, 1, false)
                }

                container.addView(mRefreshView)
                return mRefreshView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        tab.setupWithViewPager(vp)
    }

    private fun initAdapter(view: androidx.recyclerview.widget.RecyclerView, position: Int) {
        val adapter = mAdapters[position]

        view.adapter = adapter
        adapter.setListener(this)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // The next page number comes from the current item count at 10 per page. For example,
            // 20 items gives 20 / 10 + 1 = 3, and 25 items gives 3 as well.
            presenter.load(position, adapter.itemCount / 10 + 1)
        }, view)
        adapter.emptyView = emptyView(view, position)
        // Inside this listener, adapter and position mean the clicked list and the row index, not
        // the page. The row opens the auction detail by its id.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val resp = adapter.getItem(position) as AuctionManageResp
            val bundle = Bundle()
            bundle.putLong("infoId", resp.id)
            start(getString(R.string.auction_detail), AuctionDetailFrag::class.java, bundle)
        }
    }

    private fun emptyView(group: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(group.context).inflate(R.layout.empty_me_auction, group, false)
        val tvJoin = view.findViewById<Button>(R.id.btn_join)
        tvJoin.text = "去发布"
        // The empty-view button calls onClick with btn_publish, so it takes the same route as the
        // publish button.
        tvJoin.setOnClickListener { onClick(btn_publish) }
        val tvDesc = view.findViewById<TextView>(cn.tanpinhui.R.id.tv_desc)
        // Only the pending-review page (position 0) keeps the publish button. The other pages hide
        // it and show a generic empty message.
        if (position > 0) {
            tvJoin.visibility = View.GONE
            tvDesc.text = "亲~这里是空的哦"
        } else {
            tvDesc.text = "亲~您还没有发布任何拍品"
        }
        return view
    }

    // Asks for the first page of all four lists. Each result comes back through loadSuccess or
    // loadError with the matching position.
    override fun initData() {
        presenter.load(CHECK)
        presenter.load(START)
        presenter.load(DOING)
        presenter.load(FINISHED)
    }

    /**
     * 跳转到拍卖发布界面
     *
     * @param v
     */
    override fun onClick(v: View?) {
        // Only btn_publish is handled; clicks from any other view do nothing.
        when (v) {
            btn_publish -> //发布拍品
                super.start(getString(R.string.auction_product), AuctionProductFrag::class.java, null, 0)
        }
    }


    /**
     * 删除拍品
     *
     */
    override fun delete(type: Int, position: Int, id: Long) {
        //显示删除拍品弹窗
        SelectDialog(mBaseActivity).setDialogTitle("确认删除?")
            .setLeftTextRes(R.string.cancel)
            .setRightTextRes(R.string.confirm)
            .setRightClickListener { presenter.delete(type, position, id) }
            .show()
    }

    /**
     * 编辑
     *
     * @param id
     */
    override fun edit(id: Long) {
        //预编辑拍品
        val bundle = Bundle()
        // Passes the item id together with AuctionProductDetailFrag.editType, so the detail screen
        // gets both.
        bundle.putLong("infoId", id)
        bundle.putInt("infoType", AuctionProductDetailFrag.editType)
        super.start(getString(R.string.auction_product), AuctionProductDetailFrag::class.java, bundle, 0)
    }

    override fun start(item: AuctionManageResp) {
        // Once the planned end time has passed, starting is refused with a toast. Otherwise the
        // dialog opens with the planned begin and end, and the chosen range goes to
        // presenter.order.
        if (System.currentTimeMillis() >= item.preEndTime) {
            ToastUtils.show("预期结束时间已过")
            return;
        }
        SelectAuctionTimeDialog(mBaseActivity).setTime(item.preBeginTime, item.preEndTime).setCallback { start, end ->
            presenter.order(item.id, start, end)
        }.show()
    }

    // An id of 0 means no order id is known yet, so the order is fetched by bid. getOrderSuccess
    // then opens it with the returned orderId.
    override fun order(id: Long, bid: Long) {
        if (id == 0L) {
            presenter.getOrder(bid)
        } else {
            HaggleSalesEntityOrderDetailActivity.start(mBaseActivity, id)
        }
    }

    override fun getOrderSuccess(bean: OrdersDetailBean) {
        HaggleSalesEntityOrderDetailActivity.start(mBaseActivity, bean.orderId)
    }

    override fun loadSuccess(info: RspSearchInfo<AuctionManageResp>, isMore: Boolean, position: Int) {
        // Only a refresh (isMore false) stops the spinner. The base class then fills this page's
        // adapter from the response.
        if (!isMore)
            (vp.getChildAt(position) as RefreshView).isRefreshing = false
        super.loadSuccess(info, isMore, mAdapters[position])
    }

    override fun loadError(isMore: Boolean, position: Int) {
        // A failed load-more marks the adapter's footer as failed. A failed refresh only stops the
        // spinner.
        if (isMore)
            mAdapters[position].loadMoreFail()
        else
            (vp.getChildAt(position) as RefreshView).isRefreshing = false
    }

    // type picks the list and position the row. These are the same values the delete dialog handed
    // to the presenter.
    override fun deleteSuccess(type: Int, position: Int) {
        mAdapters[type].remove(position)
    }

    // Reloads the awaiting-start list after an auction is started.
    override fun starAuctionSuccess() {
        presenter.load(START)
    }

    private val action = object : Runnable {
        override fun run() {
            // Redraws the in-progress rows, then reposts itself after cutDown ms. The null and
            // size checks end the loop once the view or the adapters are gone.
            if (vp != null && mAdapters.size > 0) {
                mAdapters[DOING].notifyDataSetChanged()
                vp!!.postDelayed(this, cutDown)
            }
        }
    }

    override fun refreshDoing() {
        presenter.load(DOING)
    }

    override fun secondCutdown() {
        // Switches to one-second ticks only once. Removing the queued run before posting keeps a
        // single loop going, not two.
        if (cutDown != 1000L) {
            cutDown = 1000 //每隔1秒刷新一次
            vp.removeCallbacks(action)
            vp.post(action)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK result, whatever the request code, reloads the pending-review list.
        if (resultCode == Activity.RESULT_OK) {
            presenter.load(CHECK)
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts the redraw loop each time the fragment becomes visible.
        vp.post(action)
    }

    override fun onStop() {
        super.onStop()
        // Stops the loop so it does not run while the fragment is stopped.
        vp.removeCallbacks(action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

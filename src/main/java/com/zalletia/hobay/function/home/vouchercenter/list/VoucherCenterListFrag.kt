/*
 * Shows coupons in a two-page pager, free ones first and paid ones second, with one RecyclerView
 * and one adapter in mAdapters per page. requestServer asks the presenter for page 1 of both types
 * and for the server time. The presenter's callbacks pick the adapter by type - 1. setTime seeds
 * each adapter's clock, and a timer then advances that clock. Claiming a coupon sets isOwn, so
 * going back returns RESULT_OK to the caller.
 */
package com.zalletia.hobay.function.home.vouchercenter.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp
import com.zalletia.hobay.function.application.auction.hall.SecondTimer
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import kotlinx.android.synthetic.main.frag_vouchercenter_list.*

class VoucherCenterListFrag : BaseFragment(), VoucherCenterListContract.View, CommonActivity.EventListener {

    // Indexed by pager position in initAdapter and ownCoupon, and by type - 1 in the presenter
    // callbacks. It is filled only in configViews, which must run before any page or callback uses
    // it.
    val mAdapters = arrayListOf<VoucherCenterListAdapter>()
    val presenter = VoucherCenterListPresenter()
    // Replaced through presenter.setTimer on each setTime call and cancelled in onDestroy.
    private var timer: SecondTimer? = null
    // Set by both the free and the paid claim paths, and read only by onBackClick.
    var isOwn = false//是否修改过优惠券数据
    companion object Factory {
        @JvmStatic
        val RETURN_CODE = 10086
        /**
         * 启动优惠券中心界面
         */
        @JvmStatic
        fun start(baseFragment: BaseFragment, selectPosition: Int = 0) {
            // configViews reads selectPosition to choose the page shown first.
            val bundle = Bundle()
            bundle.putInt("selectPosition", selectPosition)
            baseFragment.startWithTitle(baseFragment.getString(R.string.vouchercenter), VoucherCenterListFrag::class.java, bundle, 0)
        }
    }

    override fun getLayoutResId() = R.layout.frag_vouchercenter_list

    override fun configViews() {
        val selectPosition = arguments?.getInt("selectPosition", 0)
        val titles = arrayOf("领券", "券集市")
        // The add order must line up with the type numbers, because callbacks use type - 1 as the
        // index.
        mAdapters.add(VoucherCenterListAdapter(VoucherCenterTabs.freeType))
        mAdapters.add(VoucherCenterListAdapter(VoucherCenterTabs.paidType))
        //创建Tab顶部布局
        val tabView1 = View.inflate(baseActivity, R.layout.item_vouchercenter_bottom, null)
        val tvCoupns1 = tabView1.findViewById<TextView>(R.id.tvCoupns)
        tvCoupns1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_voucher_coupns, 0, 0, 0)
        tvCoupns1.text = titles[0]
        val tabView2 = View.inflate(baseActivity, R.layout.item_vouchercenter_bottom, null)
        val tvCoupns2 = tabView2.findViewById<TextView>(R.id.tvCoupns)
        tvCoupns2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_voucher_market, 0, 0, 0)
        tvCoupns2.text = titles[1]
        //刷新控件
        rf.setOnRefreshListener { requestServer() }
        // Each page gets a new RecyclerView, but the adapter comes from mAdapters. A page rebuilt
        // after destroyItem therefore keeps the rows it already loaded.
        vp.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val context = container.context
                val recyclerView = RecyclerView(context)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                recyclerView.setBackgroundResource(R.color.bg_divider_line)
                //设置RecyclerView
                initAdapter(recyclerView, position)
                container.addView(recyclerView)
                return recyclerView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // The identity check works because instantiateItem returns the view itself as the
                // page key.
                return view == obj
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // setupWithViewPager rebuilds the tabs from getPageTitle, so the custom tab views can only
        // be set after it.
        tab.setupWithViewPager(vp)
        tab.getTabAt(0)?.customView = tabView1
        tab.getTabAt(1)?.customView = tabView2

        //设置指示器颜色
        tab.setSelectedTabIndicatorColor(Color.WHITE)
        // Set after the tabs are bound, so the tab strip follows the chosen page.
        vp.currentItem = selectPosition ?: 0
        //设置Tab点击事件
        tab.addOnTabSelectedListener(TabSelectedListener())
    }

    private fun initAdapter(rv: RecyclerView, position: Int) {
        // position is the pager index, 0 or 1, matching the add order in configViews.
        val adapter = mAdapters[position]
        //加载更多控件
        adapter.setLoadMoreView(GoodListLoadMoreView())
        //设置上拉加载监听
        adapter.setOnLoadMoreListener(LoadMoreListener(adapter, this, rv), rv)
        //设置条目点击事件
        adapter.onItemClickListener = ItemClickListener(adapter, this, rv)
        //设置课领券点击事件
        adapter.ownCoupon(OwnCouponListener(adapter, this, rv))
        //设置api跳转点击事件
        adapter.onItemChildClickListener = ItemChildClickListener(adapter, this, rv)
        rv.adapter = adapter
    }

    override fun bindRxPresenter(): VoucherCenterListPresenter {
        // The fragment is attached as the view before the presenter is handed back, so the
        // callbacks have a target.
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        requestServer()
    }

    override fun queryPageCouponDetailError(isMore: Boolean, type: Int) {
        // The swipe spinner is stopped on both the error and the success path.
        rf.isRefreshing = false
        mAdapters[type - 1].loadMoreFail()
    }

    override fun queryPageCouponDetailSuccess(data: RspSearchInfo<CouponDetailResp>?, isMore: Boolean, type: Int) {
        rf.isRefreshing = false
        // A null result or an empty result list installs the "no coupons" empty view. The data,
        // even when null, is still passed to renderSearchResult.
        if (data == null || data.result.size == 0) {
            val tabView = View.inflate(baseActivity, R.layout.empty, null)
            val tvEmpty = tabView.findViewById<TextView>(cn.tanpinhui.R.id.tv_empty_desc)
            tvEmpty.text = "暂无优惠券"
            mAdapters[type - 1].emptyView = tabView
        }
        renderSearchResult(data, isMore, mAdapters[type - 1])
    }

    /**
     * 领券
     */
    override fun ownCoupon(position: Int, couponId: Long) {
        ToastUtils.show("领券成功")
        // Uses the visible page rather than a type. The claim counts against whichever list the
        // user is looking at.
        mAdapters[vp.currentItem].setOwnNum(position)
        isOwn = true
    }

    /**
     * 付费领券
     */
    override fun ownCouponWithFee(position: Int, couponId: Long, data: CouponFeeResp) {
        val payBean = PayBean()
        payBean.price = data.totalPayAmount
        payBean.tradeNum = data.tradeNum
        payBean.hasService = false
        payBean.orderName = "优惠券"
        // After payment, the order goes to goOrder. Only the paid list is reloaded from page 1,
        // and the server time is fetched again so the countdowns restart.
        CBPPayActKT.start(mBaseActivity, payBean) {
            presenter.goOrder(baseActivity, it)
            presenter.queryPageCouponDetail(VoucherCenterTabs.paidType, 1, UserInfoUtils.getInstance().isLogin, !rf.isRefreshing)
            presenter.getSystemTime { time -> setTime(time) }
            isOwn = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun queryCouponDetail(type: Int, position: Int, data: CouponDetailResp) {
        mAdapters[type - 1].updateCouponDetail(position, data)
    }

    /**
     * 请求网络
     */
    fun requestServer() {
        // The last argument is true when the pull-to-refresh spinner is not already showing.
        presenter.queryPageCouponDetail(VoucherCenterTabs.freeType, 1, UserInfoUtils.getInstance().isLogin, !rf.isRefreshing)
        presenter.queryPageCouponDetail(VoucherCenterTabs.paidType, 1, UserInfoUtils.getInstance().isLogin, !rf.isRefreshing)
        presenter.getSystemTime { time -> setTime(time) }
    }

    fun setTime(time: Long?) {
        // Falls back to the device clock when the server time is null.
        val currentTime = time ?: System.currentTimeMillis()
        mAdapters.forEach { it.updateCurrentTime(currentTime) }
        // The span given to the timer is 86,400,000 ms (24 hours). Each tick adds 1000 ms to every
        // adapter clock, so 10:00:00 becomes 10:00:01.
        timer = presenter.setTimer(timer, 24 * 60 * 60 * 1000L) {
            mAdapters.forEach {
                val currentTime = it.currentTime
                // Adapters whose clock was never set are skipped.
                if (currentTime != null) {
                    it.updateCurrentTime(currentTime + 1000)
                }
            }
        }
    }

    override fun onBackClick(): Boolean {
        if (isOwn) {
            // RESULT_OK is sent only after a claim. Otherwise the activity finishes without
            // setting a result here.
            baseActivity.setResult(Activity.RESULT_OK)
        }
        baseActivity.finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both lists and the time are reloaded after any returned activity, whatever the request
        // or result code.
        requestServer()
    }

}

/*
 * Shows the user's coupons in three tabs, each with its own adapter. An adapter's index equals
 * both its tab position and the status sent to the presenter. Switching tabs swaps the recycler's
 * adapter and reloads that status from the first page. Each result carries its status, so it lands
 * in adapters[status] whichever tab is showing. Load more, item taps and child taps are wired the
 * same way on every adapter.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyCouponDetailResp
import com.zalletia.hobay.function.home.voucherlist.VoucherProductListFrag
import com.zalletia.hobay.function.shop2.ShopHomeAct

/**
 * The user's coupons, by state: not used (0), used (1), expired (2).
 */
class VoucherCenterMeFrag : BaseFragment(), VoucherCenterMeContract.View {

    private val presenter = VoucherCenterMePresenter()
    /**
     * The order matters: indexes 0, 1 and 2 must match the order of the tab titles added in
     * configViews.
     */
    private val adapters = arrayOf(VoucherCenterMeAdapter(0), VoucherCenterMeAdapter(1), VoucherCenterMeAdapter(2))
    private var status = 0

    override fun bindRxPresenter(): VoucherCenterMePresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_tab_recycler

    override fun configViews() {
        val tab = requireView().findViewById<TabLayout>(R.id.tab_layout)
        // TabLayout selects the first tab added before the listener exists, so no query fires
        // here; initData loads status 0 instead.
        listOf("未使用", "已使用", "已过期").forEach { tab.addTab(tab.newTab().setText(it)) }
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mContext)
        adapters.forEachIndexed { index, adapter ->
            adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                // The page comes from the rows held; e.g. 10 rows ask for page 2.
                presenter.queryPageMyCouponDetail(index, adapter.data.size / 10 + 1, false)
            }, recycler)
            // a coupon for chosen goods (scope 2) shows those goods, a whole-shop one (scope 1) the shop, from the row or its 立即使用
            adapter.setOnItemClickListener { _, _, position ->
                val coupon = adapter.getItem(position)
                if (coupon?.scope == 2L && coupon.productIds != null) VoucherProductListFrag.start(this, coupon.productIds)
                if (coupon?.scope == 1L) ShopHomeAct.start(mContext, coupon.userId)
            }
            // A tap on a child view reuses the row's click handler.
            adapter.setOnItemChildClickListener { a, v, position -> adapter.onItemClickListener.onItemClick(a, v, position) }
        }
        recycler.adapter = adapters[0]
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(t: TabLayout.Tab) {
                status = t.position
                recycler.adapter = adapters[status]
                // Every switch reloads from the first page, even for a tab that was already
                // loaded.
                presenter.queryPageMyCouponDetail(status)
            }

            override fun onTabUnselected(t: TabLayout.Tab) {}

            override fun onTabReselected(t: TabLayout.Tab) {}
        })
    }

    override fun initData() {
        presenter.queryPageMyCouponDetail(status)
    }

    override fun queryPageMyCouponDetailSuccess(data: RspSearchInfo<MyCouponDetailResp>?, status: Int, isMore: Boolean) {
        showData(data, isMore, adapters[status])
    }

    override fun queryPageMyCouponDetailError(status: Int, isMore: Boolean) {
        // A failed first page leaves the tab's adapter unchanged.
        if (isMore) adapters[status].loadMoreFail()
    }
}

/*
 * Holds the voucher centre list's listeners; each is bound to one tab's adapter and to the list
 * fragment, whose presenter it calls. Load more and item taps read adapter.type, so each tab's
 * adapter asks only for its own kind of coupon. Taking a coupon also picks the paid or the free
 * call by that type.
 */
package com.zalletia.hobay.function.home.vouchercenter.list

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils

/**
 * Shows the title of the chosen tab of the voucher centre in bold.
 */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) = setBold(tab, true)

    override fun onTabUnselected(tab: TabLayout.Tab?) = setBold(tab, false)

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private fun setBold(tab: TabLayout.Tab?, bold: Boolean) {
        // Tabs with no custom view, or with no tvCoupns inside it, are left unchanged.
        val tv = tab?.customView?.findViewById<TextView>(R.id.tvCoupns) ?: return
        tv.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}

/**
 * Loads the next page of ten of the adapter's tab.
 */
class LoadMoreListener(private val adapter: VoucherCenterListAdapter, private val frag: VoucherCenterListFrag,
                       private val rv: RecyclerView) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // The page is the row count divided by ten, plus one, so 30 rows ask for page 4; the login
        // state is sent with each request.
        frag.presenter.queryPageCouponDetail(adapter.type, adapter.data.size / 10 + 1, UserInfoUtils.getInstance().isLogin, false)
    }
}

/**
 * A tapped coupon is loaded again, so its counts are current.
 */
class ItemClickListener(private val adapter: VoucherCenterListAdapter, private val frag: VoucherCenterListFrag,
                        private val rv: RecyclerView) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter.getItem(position) ?: return
        // The position is passed along so the reloaded coupon lands in the tapped row.
        frag.presenter.queryCouponDetail(adapter.type, position, item.id)
    }
}

/**
 * "立即领取" takes a free coupon, "立即购买" pays for one first; a coupon already sold out is
 * marked so.
 */
class OwnCouponListener(private val adapter: VoucherCenterListAdapter, private val frag: VoucherCenterListFrag,
                        private val rv: RecyclerView) : (Int, Int, Long) -> Unit {
    override fun invoke(position: Int, type: Int, couponId: Long) {
        // Taps in quick succession and taps made without a login stop here.
        if (FastClickUtils.getInstance().isFastClick) return
        if (!frag.checkLogin()) return
        // Whatever the presenter reports, its message is shown and setRemain updates the row at
        // that position.
        val onState: (String, String) -> Unit = { _, msg ->
            ToastUtils.show(msg)
            adapter.setRemain(position)
        }
        // Paid coupons go through the fee call; every other type goes through the free call.
        if (type == VoucherCenterTabs.paidType) {
            frag.presenter.ownCouponWithFee(position, couponId, true, onState)
        } else {
            frag.presenter.ownCoupon(position, couponId, true, onState)
        }
    }
}

/**
 * "去使用" opens the user's coupons.
 */
class ItemChildClickListener(private val adapter: VoucherCenterListAdapter, private val frag: VoucherCenterListFrag,
                             private val rv: RecyclerView) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Any child view of a row whose item exists opens VoucherCenterMeFrag under the my_coupon
        // title.
        val item: CouponDetailResp = adapter.getItem(position) ?: return
        frag.startFragment(frag.getString(R.string.my_coupon), com.zalletia.hobay.function.home.vouchercenter.me.VoucherCenterMeFrag::class.java)
    }
}

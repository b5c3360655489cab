/*
 * Lists the coupons the user's shop has published and starts the publishing form. Publishing is
 * gated by presenter.checkIsHaveShop. Its callback opens VoucherCenterPublishFrag in a
 * CommonActivity for a result, and an OK result reloads the list from the first page. Paging goes
 * through showList, which asks queryCouponDetail for later pages with false.
 */
package com.zalletia.hobay.function.home.voucher.manage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.function.home.vouchercenter.publish.VoucherCenterPublishFrag

/**
 * The coupons the user's shop published, ten a page (state, value, spend needed, how many are
 * left, the claim and use times on a tap); "发放优惠券" publishes another once the shop is complete.
 */
class VoucherManageAct : BaseActivity(), VoucherManageContract.View2 {

    private val presenter = VoucherManagePresenter()
    private val adapter = VoucherManageAdapter()

    override fun getLayoutResId(): Int = R.layout.act_voucher_manage

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.coupon)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvPublish).setOnClickListener {
            // The form opens only from this callback, so when the check does not call it, nothing
            // opens.
            presenter.checkIsHaveShop(this) {
                CommonActivity.startForResult(this, "发放优惠券", VoucherCenterPublishFrag::class.java, Bundle(), REQUEST_PUBLISH)
            }
        }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // Later pages pass false, while initData and the reload after publishing use the
        // presenter's defaults.
        recycler.showList(adapter) { page -> presenter.queryCouponDetail(page, false) }
    }

    override fun initData() {
        presenter.queryCouponDetail()
    }

    override fun showDetail(result: RspSearchInfo<MyPublishCouponResp>?, isLoadMore: Boolean) {
        showData(result, isLoadMore, adapter)
    }

    override fun showDetailError(isLoadMore: Boolean) {
        // Only a failed later page is reported to the adapter.
        if (isLoadMore) adapter.loadMoreFail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled form leaves the list as it is.
        if (requestCode == REQUEST_PUBLISH && resultCode == Activity.RESULT_OK) presenter.queryCouponDetail()
    }

    companion object {
        private const val REQUEST_PUBLISH = 1

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VoucherManageAct::class.java))
        }
    }
}

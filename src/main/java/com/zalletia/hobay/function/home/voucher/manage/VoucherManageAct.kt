package com.zalletia.hobay.function.home.voucher.manage

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.TitleListActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * The coupons the user's shop published, ten a page: value, spend needed, how many are used, and
 * when they can be used.
 */
class VoucherManageAct : TitleListActivity<MyPublishCouponResp>(R.string.coupon) {

    override val paged = true

    override fun row(item: MyPublishCouponResp): Array<String?> = arrayOf(
        "满" + PriceUtils.formatPrice(item.needAmount) + "减" + PriceUtils.formatPrice(item.amount),
        DateUtils.formatDate(item.startTime, "yyyy.MM.dd") + " - " + DateUtils.formatDate(item.endTime, "yyyy.MM.dd"),
        "已用 ${item.useNum}/${item.num}"
    )

    override fun load(page: Int) {
        presenter.request(presenter.hobayApi.queryMyPublishedCoupons(page, 10),
                BasePresenter.SuccessCallback2<RspSearchInfo<MyPublishCouponResp>> { showData(it, page > 1, adapter) },
                BasePresenter.ErrorCallback { if (page > 1) adapter.loadMoreFail() }, page == 1)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VoucherManageAct::class.java))
        }
    }
}

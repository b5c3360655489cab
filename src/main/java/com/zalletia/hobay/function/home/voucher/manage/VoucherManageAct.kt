package com.zalletia.hobay.function.home.voucher.manage

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * The coupons the user's shop published, ten a page: value, spend needed, how many are used, and
 * when they can be used.
 */
class VoucherManageAct : BaseActivity() {

    private val presenter = BasePresenter<VoucherManageAct>()

    private val adapter = object : BaseQuickAdapter<MyPublishCouponResp, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: MyPublishCouponResp) {
            helper.setText(R.id.tv_title, "满" + PriceUtils.formatPrice(item.needAmount) + "减" + PriceUtils.formatPrice(item.amount))
            helper.setText(R.id.tv_desc, DateUtils.formatDate(item.startTime, "yyyy.MM.dd") + " - " + DateUtils.formatDate(item.endTime, "yyyy.MM.dd"))
            helper.setText(R.id.tv_extra, "已用 ${item.useNum}/${item.num}")
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.coupon)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter.setOnLoadMoreListener({ load(adapter.data.size / 10 + 1) }, recycler)
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        load(1)
    }

    private fun load(page: Int) {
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

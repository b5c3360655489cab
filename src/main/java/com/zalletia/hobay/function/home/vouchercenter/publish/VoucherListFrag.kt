/*
 * Collects a coupon's settings and hands a checked VoucherCenterPublishReq to the caller. The
 * argument type picks the form, and type 1 shows the price row. The chosen goods are kept in
 * presenter.mParcelableArrayExtra. The three times are read from presenter.startTime, overTime and
 * endTime when publishing, together with the typed fields.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.function.handelsdelegation.publish.PublishBarterFragment
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import java.util.Date
import com.zalletia.teamwork.`fun`.customermanage.potential.detail.ChooseRangeFragmentDialog

/**
 * One page of the coupon publishing form: a free coupon (type 0) or a paid one (type 1) — value,
 * spend needed, price, quantity, per person, whole shop or chosen goods, the claim window and the
 * expiry. Publish hands the checked request to the caller.
 */
class VoucherListFrag : BaseFragment(), PublishContract.View2 {

    val presenter = VoucherCenterPublishPresenter()

    /** 1 whole shop, 2 the chosen goods. */
    private var scope = 1

    override fun bindRxPresenter(): VoucherCenterPublishPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId() = R.layout.frag_voucher_publish_form

    private fun paid() = arguments?.getInt("type") == 1

    private fun et(id: Int) = requireView().findViewById<EditText>(id)

    override fun configViews() {
        val v = requireView()
        v.findViewById<View>(R.id.llPrice).visibility = if (paid()) View.VISIBLE else View.GONE
        val range = v.findViewById<TextView>(R.id.tvRange)
        range.setOnClickListener {
            ChooseRangeFragmentDialog.start(childFragmentManager).apply {
                setAllClickListener {
                    // Choosing the whole shop keeps any goods picked earlier, but they are sent
                    // only with scope 2.
                    scope = 1
                    range.text = "全店通用"
                }
                setPointClickListener {
                    // scope becomes 2 before the picker returns, so a cancelled pick leaves scope
                    // 2; the publish check then rejects it unless goods were chosen earlier.
                    scope = 2
                    val args = Bundle()
                    // The current selection is passed in, so the picker opens with it.
                    presenter.mParcelableArrayExtra?.let { args.putParcelableArrayList(SelectProductFragment.ARG_SELECTED_PRODUCT, it) }
                    SelectProductFragment.start(this@VoucherListFrag, args, REQUEST_GOODS)
                }
            }
        }
        for (id in intArrayOf(R.id.tvBeginTime, R.id.tvEndTime, R.id.tvOutdate)) {
            val tv = v.findViewById<TextView>(id)
            tv.setOnClickListener {
                // the claim end starts a day after the claim start, the expiry a week after the claim end
                val date = when (id) {
                    // E.g. a claim start at 10:00 opens the end picker at 10:00 the next day; with
                    // no start chosen yet, the picker gets null.
                    R.id.tvEndTime -> presenter.startTime?.let { Date(it.time + DAY) }
                    R.id.tvOutdate -> presenter.overTime?.let { Date(it.time + 7 * DAY) }
                    else -> null
                }
                // The chosen time is shown to the minute.
                presenter.selectDatePicker(baseActivity, tv, date) { tv.text = DateUtils.format(it.time, "yyyy.MM.dd HH:mm") }
            }
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GOODS || resultCode != PublishBarterFragment.RESULT_PRODUCT_SELECTED || data == null) return
        val goods = data.getParcelableArrayListExtra<RspBarterSelectGoods>(SelectProductFragment.ARG_SELECTED_PRODUCT)
        // This replaces the earlier selection; a null list shows a count of 0.
        presenter.mParcelableArrayExtra = goods
        requireView().findViewById<TextView>(R.id.tvRange).text = "指定商品(${goods?.size ?: 0})"
    }

    /**
     * Checks the form; a complete one reaches the callback as a request.
     */
    fun setPublishCallback(callback: (VoucherCenterPublishReq) -> Unit) {
        try {
            // Any exception from these checks ends publishing without calling the callback; the
            // price is checked only on the paid form.
            presenter.showTip(et(R.id.etAmount), "优惠券面额")
            presenter.showTip(et(R.id.etNeedAmount), "使用门槛")
            if (paid()) presenter.showTip(et(R.id.etPrice), "售价")
            presenter.showTip(et(R.id.etNum), "发放数量")
            presenter.showTip(et(R.id.etEachNum), "每人限领")
        } catch (e: Exception) {
            return
        }
        val goods = presenter.mParcelableArrayExtra
        // Whole-shop coupons need no goods.
        if (scope == 2 && goods.isNullOrEmpty()) {
            ToastUtils.show("请选择指定商品")
            return
        }
        val start = presenter.startTime
        // presenter.overTime is the claim end and goes to req.endTime, while presenter.endTime is
        // the expiry and goes to req.overTime.
        val end = presenter.overTime
        val expiry = presenter.endTime
        if (start == null || end == null || expiry == null) {
            ToastUtils.show("请选择领取时间和到期时间")
            return
        }
        val req = VoucherCenterPublishReq()
        // Form type 1 (paid) becomes type 2 and the free form becomes type 1; a free coupon's
        // price is 0.0.
        req.type = if (paid()) 2 else 1
        req.scope = scope
        req.productIds = if (scope == 2) goods!!.map { it.id } else null
        req.amount = et(R.id.etAmount).text.toString().toDouble()
        req.needAmount = et(R.id.etNeedAmount).text.toString().toDouble()
        req.price = if (paid()) et(R.id.etPrice).text.toString().toDouble() else 0.0
        req.num = et(R.id.etNum).text.toString().toInt()
        req.eachNum = et(R.id.etEachNum).text.toString().toInt()
        req.startTime = start.time
        req.endTime = end.time
        req.overTime = expiry.time
        callback(req)
    }

    companion object {
        private const val REQUEST_GOODS = 1
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val DAY = 24 * 60 * 60 * 1000L
    }
}

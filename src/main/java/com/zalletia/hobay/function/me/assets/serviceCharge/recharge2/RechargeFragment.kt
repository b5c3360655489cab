/*
 * The presenter is created lazily and drives the screen through the View callbacks. onResume
 * reloads the recharge info every time, feeding the adapter the offered amounts and the current
 * grade. initData loads the saved invoice once. Confirming reads the chosen amount from the
 * adapter and asks for an order. When the box is ticked and an invoice exists, onOrderCreated
 * first saves the order's invoice and pays after onInvoiceSaved; otherwise it pays at once.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean
import com.zalletia.hobay.data.response.me.assets.RechargeBean
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.dialog.invoice.InvoiceDialog
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeAdapter
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeDialog
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeUpgradeDialog
import com.zalletia.hobay.function.pay.PayOrderActivity
import com.zalletia.hobay.function.pay.PayParameterBean
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * Recharging the service charge: the member grade and what was recharged so far, the amounts on
 * offer with their gifts and one of the user's own, an invoice if wanted; the order is paid in
 * cash on the pay screen. A grade risen on coming back shows the upgrade dialog.
 */
class RechargeFragment : BaseFragment(), RechargeContract.View, RechargeContract.RechargeCall {

    private val presenter by lazy { RechargePresenter(this) }
    private val adapter by lazy { RechargeAdapter(this) }
    private var invoice: ReqInvoiceInfo? = null
    /**
     * The amount typed in the recharge dialog, kept until showGiveMoney pairs it with the gift
     * returned for it.
     */
    private var customMoney = 0.0
    /**
     * The grade seen at the last showRechargeInfo. -1 means none yet, so the first load never
     * counts as a rise.
     */
    private var level = -1

    override fun getLayoutId(): Int = R.layout.frag_recharge_service

    override fun createPresenter(): BasePresenter<*> = presenter

    override fun getViewContext(): Context = mActivity

    override fun configViews() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        // Lays the amounts out three per row.
        recycler.layoutManager = GridLayoutManager(mActivity, 3)
        recycler.adapter = adapter
        // Only ticking the box opens the invoice editor. Unticking keeps the stored invoice, but
        // onOrderCreated then ignores it.
        requireView().findViewById<CheckBox>(R.id.cb_invoice).setOnClickListener { v ->
            if ((v as CheckBox).isChecked) editInvoice()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val money = adapter.getMoney()
            // Zero or less stops here with a toast instead of ordering.
            if (money <= 0) {
                ToastUtils.show("请选择充值金额")
            } else {
                presenter.confirmRecharge(money)
            }
        }
    }

    override fun initData() {
        presenter.getInvoiceInfo()
    }

    override fun onResume() {
        super.onResume()
        presenter.getData()
    }

    private fun editInvoice() {
        val dialog = InvoiceDialog(mActivity)
        dialog.setData(invoice)
        // The first callback stores the edited invoice, saves it as the user's invoice and shows
        // its name; the second unticks the box.
        dialog.setClick({
            invoice = it
            presenter.saveOrUpdateUserInvoice(it, false)
            showInvoiceName()
        }, { requireView().findViewById<CheckBox>(R.id.cb_invoice).isChecked = false })
        dialog.show()
    }

    private fun showInvoiceName() {
        requireView().findViewById<TextView>(R.id.tv_invoice).text = invoice?.invoiceName ?: ""
    }

    override fun showRechargeInfo(info: RechargeResp2) {
        requireView().findViewById<TextView>(R.id.tv_level).text = info.currentGradeName ?: ""
        requireView().findViewById<TextView>(R.id.tv_total).text = PriceUtils.formatPrice(info.totalRecharge)
        adapter.setData(info.chargeAndGiveResult?.toMutableList(), info.currentGradeId)
        // Example: the first load sets level to 2. Coming back from payment with grade 3 shows the
        // upgrade dialog once and stores 3, so the next resume at grade 3 shows nothing.
        if (level != -1 && info.currentGradeId > level) {
            RechargeUpgradeDialog(mActivity, info).show()
        }
        level = info.currentGradeId
    }

    override fun onCustomMoneyClick(money: Double) {
        RechargeDialog(mActivity) {
            customMoney = it
            presenter.queryGiveMoney(it)
        }.show()
    }

    /**
     * Picking an offered amount needs no action here, because the amount is read from the adapter
     * on confirm.
     */
    override fun onMoneySelected(money: Double) {
    }

    override fun showGiveMoney(give: Double?) {
        // A null gift is shown as 0.0, and the pair goes to the adapter's typed-amount entry.
        adapter.setInputBean(RechargeBean(customMoney, give ?: 0.0))
    }

    override fun showInvoiceInfo(info: ReqInvoiceInfo) {
        invoice = info
        showInvoiceName()
    }

    override fun onOrderCreated(order: OrderAssociationOrderInfo) {
        if (requireView().findViewById<CheckBox>(R.id.cb_invoice).isChecked && invoice != null) {
            presenter.saveOrdersInvoice(invoice, order)
        } else {
            pay(order)
        }
    }

    override fun onInvoiceSaved(order: OrderAssociationOrderInfo) = pay(order)

    /** A service charge is paid in cash. */
    private fun pay(order: OrderAssociationOrderInfo) {
        val params = OrderParamsBean()
        params.tradeNum = order.tradeNum
        params.totalPayAmount = order.payAmount
        // The number and id lists get an entry only when the order carries one, so either list may
        // stay empty.
        order.ordersNum?.let { params.orderNums.add(it) }
        order.ordersId?.let { params.orderIds.add(it) }
        val payParameter = PayParameterBean(params)
        payParameter.payType = 1
        payParameter.showOffer = false
        val intent = Intent(mActivity, PayOrderActivity::class.java)
        intent.putExtra(PayOrderActivity.BUNDLE_DATA, payParameter)
        startActivity(intent)
    }
}

/*
 * Builds the partner package order: initData asks the presenter for the package and the default
 * address, and their callbacks store price and addressId for the two pay buttons. Online pay goes
 * through presenter.submit, whose showBuyOrderParams reply opens the cash pay page; offline pay
 * passes the same values to OfflinePayFragKT. Until those replies arrive, price stays 0.0 and
 * addressId null, so a button tapped early sends those values.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.partner.check.CheckStateFragment
import com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline.OfflinePayFragKT
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.PriceUtils

/**
 * The order of a partner package (type: the agent type applied for): its price and term, the
 * default receiving address and the invoice; paid by the cash pay page or offline with the
 * transfer voucher.
 */
class ConfirmInfoFragKT : BaseFragment(), ConfirmInfoContract.View {
    private val presenter = ConfirmInfoPresenter(this)
    private var price = 0.0
    private var addressId: Long? = null

    override fun bindRxPresenter() = presenter

    override fun getLayoutResId() = R.layout.frag_confirm_info

    /**
     * getInt returns 0 for a missing key, so the fallback 1 applies only when the fragment has no
     * arguments at all.
     */
    private fun type() = arguments?.getInt("infoId") ?: 1

    /**
     * Trims the field and turns blank text into null: "  A1 " gives "A1", and "   " gives null.
     */
    private fun invoice(id: Int): String? = requireView().findViewById<EditText>(id).text.toString().trim().ifEmpty { null }

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.btn_pay).setOnClickListener {
            presenter.submit(type(), addressId, invoice(R.id.et_invoice_title), invoice(R.id.et_invoice_number))
        }
        requireView().findViewById<TextView>(R.id.btn_offline).setOnClickListener {
            OfflinePayFragKT.start(mBaseActivity, price, type(), addressId, invoice(R.id.et_invoice_title), invoice(R.id.et_invoice_number))
        }
    }

    override fun initData() {
        presenter.getInfo(type())
        presenter.getDefaultAddress()
    }

    override fun showPartnerResult(resp: PartnerSubmitResp) {
        price = resp.price
        requireView().findViewById<TextView>(R.id.tv_money).text = PriceUtils.formatPrice(resp.price)
        // A validYear of 3 shows as "3年".
        requireView().findViewById<TextView>(R.id.tv_time).text = "${resp.validYear}年"
    }

    override fun showDefaultAddress(address: AddressResponse?) {
        addressId = address?.id
        // A null detailAddress prints as nothing; with no address at all, the prompt to add one is
        // shown.
        requireView().findViewById<TextView>(R.id.tv_address).text = address?.let {
            "${it.name} ${it.phone}\n${it.provinceName}${it.cityName}${it.areaName}${it.detailAddress ?: ""}"
        } ?: "请添加收货地址"
    }

    override fun showBuyOrderParams(bean: BuyOrderParamsBean) {
        val payBean = PayBean()
        payBean.tradeNum = bean.tradeNum
        payBean.totalAmount = bean.ordersAmount
        // As the city partner's deposit: once paid, the partner pages close and the application
        // under review opens.
        CashPayActKT.start(mBaseActivity, payBean) {
            // The result is set before the activity finishes so its caller receives RESULT_OK;
            // code 6 reaches the subscribers in SelectProvinceFrag and SelectPartnerFrag.
            mBaseActivity.setResult(Activity.RESULT_OK)
            RxBus.getInstance().post(6, true)
            CheckStateFragment.start(mBaseActivity)
            finishActivity()
        }
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, type: Int) {
            val bundle = Bundle()
            // Stores the type under the key that type() reads; PartnerLevelDialog passes 1, 3 or
            // 4.
            bundle.putInt("infoId", type)
            act.startFragment("确认订单", ConfirmInfoFragKT::class.java, bundle)
        }
    }
}

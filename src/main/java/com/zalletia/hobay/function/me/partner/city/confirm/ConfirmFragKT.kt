/*
 * Shows the chosen partner area and its price, loads the validity period, and on pay submits the
 * area ids to create an order. The presenter calls back setInfo with the period and confirmSuccess
 * with the order. A created order goes to the cash payment screen. After that payment succeeds,
 * the fragment sets an OK result, posts the reload event, opens the status page and reloads its
 * own info.
 */
package com.zalletia.hobay.function.me.partner.city.confirm

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.partner.check.CheckStateFragment
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * Describe: Confirm partner area and pay
 */
class ConfirmFragKT : BaseFragment(), ConfirmContract.View,
    CommonActivity.EventListener {
    /**
     * Built with this fragment as its view, so presenter callbacks land on setInfo and
     * confirmSuccess here.
     */
    private val presenter: ConfirmPresenter = ConfirmPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.frag_city_confirm
    }

    override fun bindRxPresenter(): ConfirmPresenter {
        return presenter
    }

    override fun configViews() {
        // The caller passes a SelectAreaBean under the key infoId. If it is absent, bean is null
        // and both labels are filled from null area name and money.
        val bean = arguments?.getParcelable<SelectAreaBean>("infoId")
        requireView().findViewById<TextView>(R.id.tv_area).text = bean?.areaName
        requireView().findViewById<TextView>(R.id.tv_money).text =
            PriceUtils.formatPrice(bean?.money)
        requireView().findViewById<Button>(R.id.btn_pay).setOnClickListener {
            // Without a bean there are no area ids to submit, so a tap only reloads the validity
            // info.
            bean ?: let {
                initData()
                return@setOnClickListener
            }
            // Sends the area ids, and the created order returns through confirmSuccess.
            presenter.confirm(bean.aeraIds)
        }
    }

    override fun initData() {
        presenter.getInfo()
    }

    override fun confirmSuccess(order: BuyOrderParamsBean?) {
        // A null order means no order was created, so a toast asks the user to retry and no
        // payment starts.
        order ?: let {
            ToastUtils.show("生成订单失败,请重试")
            return
        }
        // Copies the order's trade number and total amount into the PayBean handed to
        // CashPayActKT.
        val payBean = PayBean()
        payBean.tradeNum = order.tradeNum
        payBean.totalAmount = order.ordersAmount

        // Runs only after the cash payment succeeds. Posting code 6 makes SelectProvinceFrag
        // reload before the status page opens.
        CashPayActKT.start(mBaseActivity, payBean) {
            mBaseActivity.setResult(Activity.RESULT_OK)
            RxBus.getInstance().post(6, true)
            CheckStateFragment.start(mBaseActivity)
            initData()
        }
    }

    override fun setInfo(resp: PartnerSubmitResp) {
        // Shows the validity period with a year suffix, so validYear 3 becomes 3年.
        requireView().findViewById<TextView>(R.id.tv_time).text = "${resp.validYear}年"
    }

    override fun dealActivityResult(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sdkPayFlag code is forwarded to the host activity and triggers a reload. Other
        // codes go no further than super.
        if (resultCode == BasePayActKT.sdkPayFlag) {
            mBaseActivity.setResult(resultCode)
            initData()
        }

    }
}

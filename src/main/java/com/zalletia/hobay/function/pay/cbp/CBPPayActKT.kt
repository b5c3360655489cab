/*
 * Runs the payment screen for one order, handed in as a PayBean under the "payArg" extra. initData
 * prices the order after coupon, builds the account-picking dialog and starts presenter queries.
 * The presenter's callbacks fill in the wallet, commission, freeze and grade state, and
 * changePayMethod redraws balance and fee rows from that state whenever a method is picked. pay()
 * checks the balance, then either hands off straight to a base-class flow or asks for a password
 * that inputPassword routes by method. paySuccess posts a result on RxBus code 1, which the
 * subscriber registered in start() matches by trade number.
 */
package com.zalletia.hobay.function.pay.cbp

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.base.view.pay.PaySuccessBean
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.ActStartResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.credit2.CreditFragment
import com.zalletia.hobay.function.main.me2.view.MeUserInfo
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.act_cbp_pay.*

class CBPPayActKT : BasePayActKT(), View.OnClickListener, CBPPayContract.View {

    private val presenter = CBPPayPresenter(this)
    // Set only in initData after payBean is found, so every click and callback that touches it
    // relies on initData having got that far.
    private lateinit var dialog: SelectPayAccountDialog
    private var payBean: PayBean? = null
    // Stays null until queryCommission arrives; until then every fee read falls back to 0.0.
    private var charge: ChargePay? = null
    // Filled only by the dialog's selection callback; SHARE_CBP payment dereferences it with !!.
    private var kinship: MyWallet.MyKinshipBean? = null
    private var payMethod: PayMethod? = null
    // Set by queryFreeze and read by isFreezeAssets, which is called both from there and on every
    // method change.
    private var isFreeze: Boolean = false
    // Amount due after the coupon, without the CBP commission; the CBP fee is added on top of it
    // in pay() and selectCBPPay.
    private var needPayMoney = 0.0
    private var gradeInfo: GradeInfoResp? = null
    override fun getLayoutResId(): Int {
        return R.layout.act_cbp_pay
    }

    override fun bindRxPresenter(): CBPPayPresenter {
        return presenter
    }

    override fun configViews() {
        iv_back.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
        tv_replace_pay.setOnClickListener(this)
        tv_up_quota.setOnClickListener(this)
        tv_recharge.setOnClickListener(this)
        tv_center.setText(R.string.apply_pay)
    }

    override fun initData() {
        // A missing extra finishes the screen at once, so none of the setup below runs.
        payBean = intent?.getParcelableExtra<PayBean>("payArg")
        if (payBean == null) {
            super.finish()
            return
        }

        payBean?.apply {
            // Commission rates are only requested for orders that carry a service fee;
            // queryCommission is the reply.
            if (hasService) {
                presenter.queryCbpRate()
            }
            // the order detail, the auctions and the partner fee give the amount as totalAmount
            val amount = if (price > 0) price else totalAmount
            // For example, price 0 and totalAmount 100 make amount 100, which calcPayMoney then
            // combines with couponPrice.
            needPayMoney = PriceUtils.calcPayMoney(amount, couponPrice)
            tv_order_name.setText(orderName)
            PriceUtils.showPrice(amount, tv_order_money)
            PriceUtils.showPrice(needPayMoney, tv_pay_money)
            dialog = SelectPayAccountDialog(this@CBPPayActKT)
            // Selecting an account stores the kinship bean first, because changePayMethod reads it
            // for SHARE_CBP.
            dialog.setOnSelected { method, bean ->
                kinship = bean
                changePayMethod(method)
            }
            dialog.setMoney(needPayMoney)
            if (payType == 1) {
                presenter.queryFreezeState()
            }
            if (couponPrice > 0) {
                tv_coupon_price.typeface = PriceUtils.priceTypeface()
                tv_coupon_price.text = "-" + PriceUtils.formatPriceText(PriceUtils.formatPrice(couponPrice, true))
            } else {
                coupon_price.visibility = View.GONE
                tv_coupon_price.visibility = View.GONE
                coupon_title.visibility = View.GONE
            }
            // Grade info is requested for every order; its reply only affects the rate labels.
            presenter.queryGradeInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-queried on every start, so the order state refreshes when the user comes back from
        // recharge or credit screens.
        presenter.queryOrder(payBean!!.tradeNum)
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                super.onBackPressed()
            }
            btn_pay -> {
                pay()
            }
            tv_replace_pay -> {
                dialog.show()
            }
            tv_up_quota -> {
                super.startFragment(super.getString(R.string.barter_credit), CreditFragment::class.java)
            }
            tv_recharge -> {
                RechargeHelper.start(mContext)
            }
        }
    }

    private fun pay() {
        // A method is normally set once the wallet arrives, because myPayWaySuccess defaults to
        // CBP.
        if (payMethod == null) {
            ToastUtils.show("请选择支付方式")
            return
        }
        // ALIBABA and WEI_CHAT go straight to their base-class flows without a password or a
        // balance check.
        when (payMethod!!) {
            PayMethod.ALIBABA -> {
                super.payWelfare(payBean!!.tradeNum)
                return
            }
            else -> {
            }
        }
        when (payMethod!!) {
            PayMethod.WEI_CHAT -> {
                super.payWallet(payBean!!.tradeNum)
                return
            }
            else -> {
            }
        }
        // For CBP the required amount includes the commission; a missing wallet counts as 0
        // available, so any positive amount is refused.
        if (payMethod == PayMethod.CBP && PriceUtils.calcFee(needPayMoney, charge?.cbpCommission ?: 0.0) > dialog.getWallet()?.myWallet?.available ?: 0.0) {
            ToastUtils.show("余额不足,请选择其他支付方式")
            return
        }
        // The SUPER check uses needPayMoney without commission, against the storage wallet rather
        // than the CBP wallet.
        if (payMethod == PayMethod.SUPER && this.needPayMoney > dialog.getWallet()?.myStorageUserWallet?.available ?: 0.0) {
            ToastUtils.show("余额不足")
            return
        }
        // The password collected by the base class comes back through this callback.
        super.payMoney(null) {
            inputPassword(it)
        }
    }

    private fun inputPassword(password: String) {
        val tradeNum = payBean!!.tradeNum
        // Only methods that reach the password step are handled; ALIBABA and WEI_CHAT have already
        // returned in pay().
        payMethod?.apply {
            when (this) {
                PayMethod.SHARE_CBP -> {
                    val shareWalletId = kinship!!.shareWalletId
                    val shareWalletUserId = kinship!!.shareWalletUserId
                    super.payShareCBP(shareWalletId, shareWalletUserId, password, tradeNum)
                }
                PayMethod.SHARE_WAGES_CBP -> {
                    // Wages payment takes both ids from the wallet the dialog holds, so the wallet
                    // must have loaded.
                    val shareWalletId = dialog.getWallet()!!.myWages.shareWalletId
                    val shareWalletUserId = dialog.getWallet()!!.myWages.shareWalletUserId
                    super.payShareWagesCBP(shareWalletId, shareWalletUserId, password, tradeNum)
                }
                PayMethod.CASH -> {
                    super.payCash(tradeNum, password)
                }
                // These three share one base-class call that takes the method itself.
                PayMethod.CBP, PayMethod.SUPER, PayMethod.VOUCHER -> {
                    super.payWithMethod(password, tradeNum, this)
                }
                else -> {
                }
            }
        }
    }

    private fun isFreezeAssets() {
        // The frozen-assets hint only matters for CBP; INVISIBLE keeps the row's space so the
        // layout does not shift.
        if (payMethod == PayMethod.CBP && isFreeze) {
            //当有冻结资产且使用CBP支付时显示冻结提示
            tv_freeze.visibility = View.VISIBLE
        } else {
            tv_freeze.visibility = View.INVISIBLE
        }
    }

    override fun getTradeNum(): String? {
        return payBean?.tradeNum
    }

    // Falls back to "" when no PayBean is loaded.
    override fun getPayTag(): String = getTradeNum() ?: ""

    private fun selectCBPPay(method: PayMethod) {
        // Both the balance check and the shown pay amount use the commission-inclusive figure.
        val payAmount = PriceUtils.calcFee(needPayMoney, charge?.cbpCommission ?: 0.0)
        val myWallet = dialog.getWallet()?.myWallet
        // The credit-raise link is meant for the CBP wallet, so SUPER skips it even though it
        // calls this too.
        if(method != PayMethod.SUPER) {
            if (payAmount > myWallet?.available ?: 0.0) {// CBP余额不足
                tv_up_quota.visibility = View.VISIBLE
            }
        }
        // The cash service fee is compared with the commission balance held on the CBP wallet, for
        // both CBP and SUPER.
        if ((charge?.cashCommission ?: 0.0) > (myWallet?.commission ?: 0.0)) {
            // 服务费不足
            tv_recharge.visibility = View.VISIBLE
        }
        PriceUtils.showPrice(charge?.cbpCommission ?: 0.0, tv_transaction_rate)
        tv_service.text = PriceUtils.formatPrice(charge?.cashCommission)
        PriceUtils.showPrice(payAmount, tv_pay_money)
        // The pay-service line copies the formatted service text, so both always show the same
        // figure.
        tv_pay_service.text = tv_service.text
        tv_pay_service.typeface = PriceUtils.priceTypeface()
    }


    override fun queryFreeze(isFreeze: Boolean) {
        this.isFreeze = isFreeze
        isFreezeAssets()
    }

    override fun myPayWaySuccess(wallet: MyWallet?) {
        // Once the wallet arrives the current method is redrawn with real balances, or CBP is
        // chosen if none was picked yet.
        dialog.setWallet(wallet)
        payMethod?.apply {
            changePayMethod(this)
        } ?: let {
            changePayMethod(PayMethod.CBP)
        }
    }

    override fun queryPayGradeInfoSuccess(gradeInfo: GradeInfoResp?) {
        this.gradeInfo = gradeInfo
        gradeInfo?.apply {
            tv_cbp_rate_o.setText(PriceUtils.formatRatio(basicsCbpRatio, 100.0) + "%")
            tv_service_rate_o.setText(PriceUtils.formatRatio(basicsCommissionRatio, 100.0) + "%")
            if (TextUtils.equals(currentGradeName, basicsGradeName)) {
                tv_level_title.setText(currentGradeName)
            } else {
                // Discount factor is the user's combined rates over the basic ones; e.g. 0.008
                // over 0.010 gives 0.8, which is then formatted with a 10.0 scale.
                val ratio = (myCbpRatio + myCommissionRatio) / (basicsCbpRatio + basicsCommissionRatio)
                tv_level_title.setText(String.format("%s享受%s折优惠", currentGradeName, PriceUtils.formatRatio(ratio, 10.0)))
            }
            // When the current rate differs from the basic one, the basic rate is struck through
            // and the current rate is shown beside it.
            if (currentCommissionRatio != basicsCommissionRatio) {
                tv_service_rate_o.paint.flags = tv_service_rate_o.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                tv_service_rate.text = PriceUtils.formatRatio(currentCommissionRatio, 100.0) + "%"
            }
            if (currentCbpRatio != basicsCbpRatio) {
                tv_cbp_rate_o.paint.flags = tv_cbp_rate_o.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                tv_cbp_rate.text = PriceUtils.formatRatio(currentCbpRatio, 100.0) + "%"
            }
            // gradeId is 1-based, so grade 1 picks the first icon in gradeType.
            tv_level_title.setCompoundDrawablesWithIntrinsicBounds(MeUserInfo.gradeType[gradeId - 1], 0, 0, 0)
        }
    }

    override fun actStart(resp: ActStartResp?) {
        resp?.apply {
            // The banner appears only when the presenter returns a response; ImageLoader gets
            // ic_me_515 as its fallback image.
            iv_515.visibility = View.VISIBLE
            ImageLoader.load(iv_515, resp.imgUrl, R.drawable.ic_me_515)
        }

    }

    override fun queryCommission(chargeForOrders: ChargePay) {
        // Orders without a service fee get both commissions zeroed here, on the object passed in,
        // so every later fee calculation sees 0.
        payBean?.apply {
            if (!hasService) {
                chargeForOrders.cashCommission = 0.0
                chargeForOrders.cbpCommission = 0.0
            }
        }
        charge = chargeForOrders
        // Only the CBP and SUPER views show fees, so only they are redrawn once the rates land.
        if (payMethod == PayMethod.CBP || payMethod == PayMethod.SUPER) {
            selectCBPPay(payMethod!!)
        }
    }

    override fun paySuccess(payMethod: PayMethod) {
        val rxBus = RxBus.getInstance()
        val result = PaySuccessBean(payMethod, getTradeNum())
        // A CBP response carries the real totals including commission; other methods report
        // needPayMoney.
        val payCBPResponse = super.getPayCBPResponse()
        if (payCBPResponse != null) {
            result.payAmount = payCBPResponse.totalPayAmount
            result.commission = payCBPResponse.totalCommissionFee
        } else {
            result.payAmount = needPayMoney
        }
        // Code 1 must match the code subscribed in start(), or the caller's callback never fires.
        rxBus.post(1, result)
        super.setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun marketList(data: MarketStateResp?) {
        data?.let {
            dialog.setMember(data.isMember())
        }
    }

    override fun checkStockSuccess(state: Int) {
        // CBP is offered only for stock states 1 and 2.
        dialog.setCbpEnabled(state == 1 || state == 2)
    }

    private fun changePayMethod(method: PayMethod) {
        payMethod = method
        isFreezeAssets()
        val wallet = dialog.getWallet()
        pay_balance.visibility = View.VISIBLE
        var haveMoney: String? = ""
        var balance = ""
        // Both helper links are hidden first; selectCBPPay shows them again only for CBP or SUPER
        // when funds fall short.
        tv_up_quota.visibility = View.GONE
        tv_recharge.visibility = View.GONE
        var have_service = ""
        when (method) {
            PayMethod.CASH -> {
                haveMoney = wallet?.myCashWallet?.payWayName
                balance = PriceUtils.formatPrice(wallet?.myCashWallet?.cash)
            }
            PayMethod.CBP -> {
                haveMoney = wallet?.myWallet?.payWayName
                balance = PriceUtils.formatPriceText(PriceUtils.formatPrice(wallet?.myWallet?.getAvailable(), true))
                have_service = PriceUtils.formatPrice(wallet?.myWallet?.commission)
                selectCBPPay(method)
            }
            PayMethod.SUPER -> {
                haveMoney = wallet?.myStorageUserWallet?.payWayName
                balance = PriceUtils.formatPriceText(PriceUtils.formatPrice(wallet?.myStorageUserWallet?.available, true))
                // SUPER still shows the service balance from the CBP wallet, since commission is
                // charged from there.
                have_service = PriceUtils.formatPrice(wallet?.myWallet?.commission)
                selectCBPPay(method)
            }
            PayMethod.VOUCHER -> {
                haveMoney = wallet?.myCoupon?.payWayName
                balance = PriceUtils.formatPriceText(PriceUtils.formatPrice(wallet?.myCoupon?.available, true))
            }
            PayMethod.SHARE_WAGES_CBP -> {
                haveMoney = wallet?.myWages?.payWayName
                balance = PriceUtils.formatPriceText(PriceUtils.formatPrice(wallet?.myWages?.available, true))
            }
            PayMethod.SHARE_CBP -> {
                haveMoney = kinship?.payWayName
                balance = PriceUtils.formatPriceText(PriceUtils.formatPrice(kinship?.available, true))
            }
            PayMethod.ALIBABA -> {
                haveMoney = super.getString(R.string.alibaba)
                // Third-party methods have no in-app balance; INVISIBLE hides the row but keeps
                // its space.
                pay_balance.visibility = View.INVISIBLE
            }
            PayMethod.WEI_CHAT -> {
                haveMoney = super.getString(R.string.pay_wechat)
                pay_balance.visibility = View.INVISIBLE
            }
        }

        // notService undoes what selectCBPPay drew, resetting fees to zero and the pay amount to
        // needPayMoney.
        if (method != PayMethod.CBP && method != PayMethod.SUPER) {
            notService()
            service_title.visibility = View.GONE
            service_balance.visibility = View.GONE
            tv_have_service.visibility = View.GONE
        } else {
            service_title.visibility = View.VISIBLE
            service_balance.visibility = View.VISIBLE
            tv_have_service.visibility = View.VISIBLE
        }
        have_money.text = haveMoney
        tv_have_money.text = balance
        tv_have_money.typeface = PriceUtils.priceTypeface()
        tv_have_service.text = have_service

    }

    private fun notService() {
        tv_service.text = PriceUtils.formatPrice(0.0)
        tv_pay_service.text = PriceUtils.formatPrice(0.0)
        PriceUtils.showPrice(0.0, tv_transaction_rate)
        PriceUtils.showPrice(needPayMoney, tv_pay_money)
    }

    companion object {
        @JvmStatic
        fun start(context: BaseActivity, payBean: PayBean, successCallBack: (PaySuccessBean) -> Unit) {
            // Orders that payMethod() flags go to the cash payment screen, which receives the same
            // callback.
            if (payBean.payMethod()) {
                CashPayActKT.start(context, payBean, successCallBack)
                return
            }
            val intent = Intent(context, CBPPayActKT::class.java)
            intent.putExtra("payArg", payBean)
            // The subscription is made before the activity starts so the success post cannot be
            // missed, and it is handed to the calling activity through addDisposable.
            val disposable = RxBus.newBuilderWithCode(1)
                    .subscribe(Consumer<Any> {
                        if (it is PaySuccessBean) {
                            // Any result on code 1 reaches this subscriber, so only the one whose
                            // tradeNum matches this order triggers the callback.
                            if (TextUtils.equals(payBean.tradeNum, it.tradeNum))
                                successCallBack.invoke(it)
                        }
                    }).build()
            context.addDisposable(disposable)
            context.startActivity(intent)
        }
    }
}

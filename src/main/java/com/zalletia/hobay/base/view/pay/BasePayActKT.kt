/*
 * Serves as the base activity for payment screens. It shows a password dialog whose callback
 * receives the encrypted password, builds PayCBPReq requests and passes them to a
 * BasePayPresenter. Alipay runs on a worker thread and sends its result map to mHandler. WeChat
 * results arrive on RxBus code 5 and are matched to the presenter's PayReq by prepayId. Both paths
 * end in paySuccess, which posts a PaySuccessBean on RxBus code 1 tagged with getPayTag(), sets
 * RESULT_OK and finishes the activity.
 */
package com.zalletia.hobay.base.view.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.alipay.sdk.app.PayTask
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.response.cash.PayCBPResponse
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper
import com.zalletia.hobay.utils.LoginUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SecuritySP
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.PayPasswordEditText
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic

abstract class BasePayActKT : BaseActivity(), BasePayContract.View {
    fun getPayCBPResponse(): PayCBPResponse? {
        return basePresenter.getPayCBPResponse()
    }

    open fun getWechatPayReq(): PayReq? {
        return basePresenter.getWechatPayReq()
    }

    /**
     * Defaults soft to false, so showPayDialog shows the amount through PriceUtils.setPrice
     * instead of formatPrice.
     */
    fun payMoney(money: Double?, callBack: (pwd: String) -> Unit) {
        payMoney(money, callBack, false)
    }

    /**
     * callBack never receives the typed digits, only the result of SecuritySP.encryptionPossword.
     */
    fun payMoney(money: Double?, callBack: (pwd: String) -> Unit, soft: Boolean) {
        showPayDialog(money, callBack, soft, this)
    }

    private val sdkPayFlag = 1
    private val basePresenter: BasePayPresenter
    private val mHandler: Handler

    /**
     * Both are built during construction, before any lifecycle callback, so the presenter and
     * handler exist before the view is set up.
     */
    init {
        basePresenter = BasePayPresenter(this)
        // A Handler made without a Looper binds to the constructing thread's looper, so
        // albabaPay's worker thread reports back here and the toasts and paySuccess run on that
        // thread.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                when (msg?.what) {
                    sdkPayFlag -> {
                        // The map is the one PayTask.payV2 returned in albabaPay, cast without a
                        // check.
                        val result = msg.obj as Map<String, String>
                        var resultInfo: String? = null// 同步返回需要验证的信息

                        var resultStatus: String? = null
                        // Keys other than resultStatus and result are ignored. If resultStatus is
                        // missing it stays null and falls into the cancel branch below.
                        for (key in result.keys) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = result[key]
                            } else if (TextUtils.equals(key, "result")) {
                                resultInfo = result[key]
                            } else if (TextUtils.equals(key, "memo")) {
                            }
                        }

                        /**
                         * resultStatus 为“9000”代表支付成功
                         */
                        postDelayed({
                            // This runs 200 ms after the message arrives. Any status other than
                            // "9000", including null, only shows the cancel toast and never calls
                            // paySuccess.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show()
                                paySuccess(PayMethod.ALIBABA)
                            } else {
                                Toast.makeText(mContext, "取消付款", Toast.LENGTH_SHORT).show()
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    fun payWallet(tradeNum: String) {
        basePresenter.payWallet(tradeNum)
    }

    fun payWelfare(tradeNum: String) {
        basePresenter.payWelfare(tradeNum)
    }

    /**
     * A null payMethod returns without sending anything or telling the user. Otherwise the request
     * carries tradeNum and that method's payType.
     */
    fun payWithMethod(password: String, tradeNum: String, payMethod: PayMethod?) {
        if (payMethod != null) {
            val payType = payMethod.payType
            val payCBPReq = PayCBPReq().apply {
                this.tradeNUm = tradeNum
                this.payType = payType
            }
            basePresenter.pay(password, payCBPReq, payMethod)
        }
    }

    fun payCBP(password: String, tradeNum: String) {
        payWithMethod(password, tradeNum, PayMethod.CBP)
    }


    fun payVoucher(password: String, tradeNum: String) {
        payWithMethod(password, tradeNum, PayMethod.VOUCHER)
    }


    /**
     * Unlike payWithMethod, this also sets the share wallet ids. It differs from payShareCBP only
     * in the PayMethod used.
     */
    fun payShareWagesCBP(shareWalletId: Long, shareWalletUserId: Long, password: String, tradeNum: String) {
        val payCBPReq = PayCBPReq().apply {
            this.payType = PayMethod.SHARE_WAGES_CBP.payType
            this.tradeNUm = tradeNum
            this.shareWalletId = shareWalletId
            this.shareWalletUserId = shareWalletUserId
        }
        basePresenter.pay(password, payCBPReq, PayMethod.SHARE_WAGES_CBP)
    }


    fun payShareCBP(shareWalletId: Long, shareWalletUserId: Long, password: String, tradeNum: String) {
        val payCBPReq = PayCBPReq().apply {
            this.payType = PayMethod.SHARE_CBP.payType
            this.tradeNUm = tradeNum
            this.shareWalletId = shareWalletId
            this.shareWalletUserId = shareWalletUserId
        }
        basePresenter.pay(password, payCBPReq, PayMethod.SHARE_CBP)
    }


    fun payCash(tradeNum: String, payPassword: String) {
        basePresenter.payCash(tradeNum, payPassword)
    }

    /**
     * The right button opens RechargeHelper. The left button just closes the dialog.
     */
    override fun serviceNotEnough() {
        SelectDialog(mContext)
                .setDialogTitle(getString(R.string.service_fee_not_enough))
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.Recharge)
                .setRightClickListener(View.OnClickListener { RechargeHelper.start(mContext) })
                .show()
    }

    /**
     * Back does not leave at once. Only confirming sets cancelPay (34) as the result and calls the
     * superclass back handling, which skips this override.
     */
    override fun onBackPressed() {
        SelectDialog(mContext).setDialogTitle("未支付完成是否退出?")
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.confirm)
                .setRightClickListener(View.OnClickListener {
                    super.setResult(cancelPay)
                    super.onBackPressed()
                }).show()
    }

    abstract fun getPayTag(): String

    /**
     * The subscription's disposable goes to the presenter's disposables. Only BaseResp values are
     * handled, and error codes other than OK and user cancel are ignored.
     */
    override fun initRxBus() {
        basePresenter.addDisposable(RxBus.newBuilderWithCode(5).onNext(Consumer<Any> { value ->
            val wechatReq = getWechatPayReq()
            if (value is BaseResp) {
                when (value.errCode) {
                    BaseResp.ErrCode.ERR_OK -> if (value is PayResp) {
                        val payResp = value as PayResp?
                        if (TextUtils.equals(payResp!!.prepayId, wechatReq?.prepayId)) {
                            paySuccess(PayMethod.WEI_CHAT)
                        }
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showShort("取消付款")
                }
            }
        }).build())
    }

    override fun onPayComplete() {

    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new Thread. Its result map is
     * then sent to mHandler tagged with sdkPayFlag.
     */
    override fun albabaPay(orderInfo: String) {
        Thread(Runnable {
            val alipay = PayTask(mContext)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = sdkPayFlag
            msg.obj = result
            mHandler.sendMessage(msg)
        }).start()
    }

    /**
     * Both the Alipay and WeChat paths end here. Subscribers on RxBus code 1 can tell screens
     * apart by the tag from getPayTag().
     */
    override fun paySuccess(payMethod: PayMethod) {
        RxBus.getInstance().post(1, PaySuccessBean(payMethod, getPayTag()))
        super.setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Removing all callbacks also drops a pending 200 ms postDelayed, so no toast or paySuccess
     * runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        basePresenter.detachView()
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * It is private and mutable, and is read from outside only through getCancelPay.
         */
        private var cancelPay = 34

        /**
         * The result code of a payment made in the Alipay app.
         */
        @JvmField
        val sdkPayFlag = 1

        @JvmStatic fun getCancelPay(): Int {
            return cancelPay
        }

        /**
         * If the user is not logged in, no dialog is shown and LoginUtils.toLogin opens the login
         * flow.
         */
        @JvmStatic fun showPayDialog(money: Double?, callBack: (pwd: String) -> Unit, soft: Boolean, context: BaseActivity) {
            if (UserInfoUtils.getInstance().isLogin) {
                val builder = AlertDialog.Builder(context, R.style.ShareStyle)
                val inflate = View.inflate(context, R.layout.dialog_confirm_pay, null)
                val show = builder.setView(inflate).show()
                val textView = inflate.findViewById<TextView>(cn.tanpinhui.R.id.tv_money)
                // A null money hides the amount, its label and the view next to them, and the
                // dialog goes straight to password entry.
                if (null == money) {
                    setGone(true,
                            textView,
                            inflate.findViewById<View>(cn.tanpinhui.R.id.money),
                            inflate.findViewById<View>(cn.tanpinhui.R.id.view)
                    )
                }
                // soft sets plain text formatted by PriceUtils.formatPrice. Otherwise
                // PriceUtils.setPrice fills the TextView itself.
                if (soft) {
                    textView.text = PriceUtils.formatPrice(money)
                } else
                    PriceUtils.setPrice(money, textView)
                val textView1 = inflate.findViewById<PayPasswordEditText>(R.id.et_password)
                // When input ends, the dialog is dismissed first and the callback then gets the
                // encrypted password, so a callback that opens new UI does so with no dialog on
                // top.
                textView1.setInputEndListener {
                    show.dismiss()
                    callBack.invoke(SecuritySP.encryptionPossword(it))
                }
                // Every dismissal hides the keyboard, whether it comes from finished input or from
                // the user closing the dialog.
                show.setOnDismissListener {
                    context.hideSoftInputFromWindow(textView)
                }
                textView1.requestFocus()
                // showSoftInput is posted to run after the focused field is laid out in the shown
                // dialog, rather than called right after requestFocus.
                textView1.post(Runnable {

                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(textView1, 0)
                })
            } else {
                LoginUtils.toLogin(context)
            }
        }
    }
}

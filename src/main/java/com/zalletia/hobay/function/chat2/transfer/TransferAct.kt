/*
 * Lets the user send a chat money transfer to the recipient passed in under the "req" extra,
 * paying from either the cbp balance (type 3) or the cash balance (type 7). configViews reads the
 * recipient and wires the views, and initData asks the presenter for wallet balances, which come
 * back in myPayWayScs. On submit, cbp asks for a commission quote, opens the password dialog and
 * then calls transferForCaht. Cash first creates an order through makeOdersForChat, and the dialog
 * later pays it with payCash using the returned tradeNum1. Both success paths end in
 * paySuccessReturn, which fills mReq and returns it with RESULT_OK, reading the presenter.amount
 * set at submit.
 */
package com.zalletia.hobay.function.chat2.transfer

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer
import com.zalletia.hobay.data.response.chat2.RspChatTransfer
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.dialog.pay.PayDialog
import com.zalletia.hobay.function.me.specialsell.SimpleTextWatcher
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT
import com.zalletia.hobay.utils.EncryptUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.LoginUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.PayPasswordEditText
import kotlinx.android.synthetic.main.act_chat_transfer.*

/**
 * 指定收款人转账
 */
class TransferAct : BasePayActKT(), ITracsfer.View {


    override fun getLayoutResId(): Int = R.layout.act_chat_transfer

    override fun getPayTag(): String = "chat_transfer"

    // Expects a MsgTransferBean under "req", as put there by start; mReq is lateinit, so this must
    // run before any click or callback reads it.
    override fun configViews() {
        tv_center.text = getString(R.string.transfer)
        mReq = intent.getParcelableExtra<MsgTransferBean>("req")
        ImageLoader.loadImage(iv_header, mReq.head)
        tv_name.text = mReq.toWho
        iv_back.setOnClickListener(onClick)
        tv_add_note.setOnClickListener(onClick)
        btn_submit.setOnClickListener(onClick)
        cl_cbp.setOnClickListener(onClick)
        cl_cash.setOnClickListener(onClick)
        tv_add_note.setOnClickListener(onClick)
        tv_recharge.setOnClickListener(onClick)
        et_input.addTextChangedListener(watcher)
    }

    // Writes visibility only when it differs; false means GONE, while myPayWayScs hides the cash
    // tick with INVISIBLE.
    fun setVisible(visible: Boolean, vararg views: View) {
        views.forEach {
            if (visible) {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            } else {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    // The presenter is created and attached here, and initData relies on it already existing.
    override fun bindRxPresenter(): RxPresenter<*> {
        presenter = TransferPresenter()
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        presenter.myPayWay()
    }

    lateinit var mReq: MsgTransferBean
    // Holds the _id of the last order or transfer response, and is copied into mReq.identifier on
    // return.
    var orderId: Long = 0

    var amountText = ""

    private val onClick = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps that FastClickUtils counts as too quick are dropped for every view, back
            // included.
            if (FastClickUtils.getInstance().isFastClick) {
                return
            }
            when (v.id) {
                R.id.iv_back -> {
                    onBackPressed()
                }
                R.id.cl_cash -> {
                    payType = CASH_PAY
                    setVisible(true, iv_check_cash)
                    setVisible(false, iv_check_cbp)
                }
                R.id.cl_cbp -> {
                    payType = CBP_PAY
                    setVisible(false, iv_check_cash)
                    setVisible(true, iv_check_cbp)
                }
                R.id.tv_add_note -> {
                    // An empty note shows the placeholder text, yet mNote still stores that empty
                    // value; paySuccessReturn later replaces it with the transfer string.
                    NoteInputDialog(baseActivity).setOnConfirmListener {
                        if (TextUtils.isEmpty(it)) {
                            tv_add_note.text = "添加转账说明"
                        } else {
                            tv_add_note.text = it
                        }
                        mNote = it
                    }.show()
                }
                R.id.btn_submit -> {
                    amountText = et_input.text.toString().trim()
                    if (TextUtils.isEmpty(amountText)) {
                        ToastUtils.show("请输入转账金额")
                        return
                    }
                    if (!UserInfoUtils.getInstance().isLogin) {
                        LoginUtils.toLogin(mActivity)
                        return
                    }
                    // getAmount re-reads and parses the field, showing its own toast and returning
                    // null on bad input.
                    val amount = getAmount() ?: return
                    presenter.amount = amount
                    if (payType == CBP_PAY) {
                        // A null wallet means balances failed to load, so the -1.0 fallback drops
                        // into the empty branch and the payment goes ahead unchecked. For example,
                        // cbpAvailable 3 with amount 5 stops with a toast, while a null wallet
                        // with amount 5 continues.
                        if ((presenter.wallet?.cbpAvailable ?: -1.00) < amount) {
                            if (presenter.wallet == null) {
                                // 获取错误时不处理
                            } else {
                                ToastUtils.show("易贝 余额不足, 请选择其他方式支付")
                                return
                            }
                        }
                        // No order is made for cbp; payCbpCommissionScs receives the quote and
                        // opens the dialog.
                        presenter.payCbpCommission()
                    } else if (payType == CASH_PAY) {
                        if ((presenter.wallet?.cash ?: -1.00) < amount) {
                            if (presenter.wallet == null) {
                                // 获取错误时不处理
                            } else {
                                ToastUtils.show("现金余额不足, 请充值")
                                return
                            }
                        }
                        // Cash creates the order before asking for the password; sepcial is 10 for
                        // both pay types.
                        val req = ReqChatTransfer()
                        req.note = mNote
                        req.payType = payType
                        req.paymentAmount = amount
                        req.sellerUserId = mReq.sellerUserId
                        req.sepcial = 10
                        presenter.makeOdersForChat(req)
                    }
                }
                R.id.tv_recharge -> {
                    startActivityForResult(Intent(this@TransferAct, RechargeCashActKT::class.java), 0)
                }
            }
        }
    }

    override fun sendFail() {

    }

    // Reports a cash result before the base handling; paySuccessReturn finishes the screen when
    // its data is present.
    override fun paySuccess(payMethod: PayMethod) {
        paySuccessReturn(false)
        super.paySuccess(payMethod)
    }

    // Selects cbp whenever balances arrive, replacing any choice the user already made.
    override fun myPayWayScs(wallet: RspWalletInfo.UserwalletBean) {
        val cash = wallet.cash
        tv_cash_last.text = "余额: ${PriceUtils.format(cash)}"
        val cbp = wallet.getCbpAvailable()
        tv_cbp_last.text = "余额: ${PriceUtils.format(cbp)}"
        payType = CBP_PAY
        if (iv_check_cbp.visibility != View.VISIBLE) {
            iv_check_cbp.visibility = View.VISIBLE
        }
        if (iv_check_cash.visibility != View.INVISIBLE) {
            iv_check_cash.visibility = View.INVISIBLE
        }
    }

    // Empty until makeOdersForChatScs stores the order's tradeNum.
    override fun getTradeNum(): String? = tradeNum1

    override fun makeOdersForChatScs(data: RspChatTransfer) {
        orderId = data._id
        tradeNum1 = data.tradeNum
        // The dialog shows the server's payAmount, not the typed amount, and hides the service
        // charge for cash.
        payDialog.setPrice(PriceUtils.format(data.payAmount))
        payDialog.setServiceChargeVisible(false).show()
    }

    // The cbp transfer completes in this single password call, with no separate pay step.
    override fun transferForCahtScs(data: RspChatTransfer) {
        orderId = data._id
        paySuccessReturn(true)
    }

    // Needs both presenter.transferId and presenter.amount; if either is null it shows a toast and
    // stays on the screen.
    fun paySuccessReturn(isCBP: Boolean) {
        val tranferId = presenter.transferId
        val amount = presenter.amount
        if (tranferId == null || amount == null) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }
        mReq.identifier = orderId
        mReq.setPayWay(if (isCBP) "煜呷-易贝转账" else "煜呷-现金转账")
        // A non-empty mNote is used as is; a null or empty one becomes the transfer label.
        val transferNote = if (TextUtils.isEmpty(mNote)) (getString(R.string.transfer)) else mNote!!
        mReq.setNote(transferNote)
        mReq.amount = amount
        val intent = Intent()
        // The caller reads the updated bean under ARGS_TRANSFER and the pay type under
        // "args_is_cbp".
        intent.putExtra(ARGS_TRANSFER, mReq)
        intent.putExtra("args_is_cbp", isCBP)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    // The dialog shows the commission from charge alongside the formatted amount.
    override fun payCbpCommissionScs(charge: ChargePay, paymentAmount: Double) {
        payDialog.bindChargePay(charge, PriceUtils.format(paymentAmount))
        payDialog.setServiceChargeVisible(true).show()
    }

    // For example, "12.5" gives 12.5, while "1.2.3" throws, is caught, shows a toast and gives
    // null.
    private fun getAmount(): Double? {
        val input = et_input.text?.toString()?.trim()
        if (TextUtils.isEmpty(input) || input == null) {
            ToastUtils.show("输入格式错误, 请重试")
            return null
        }
        return try {
            input.toDouble()
        } catch (e: Exception) {
            ToastUtils.show("输入格式错误, 请重试")
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the watcher that configViews added.
        et_input.removeTextChangedListener(watcher)
    }

    var mNote: String? = null

    var tradeNum1 = ""
    // Built lazily, so it is first created by whichever success callback shows it first.
    private val payDialog by lazy { PayDialog(this).setInputEndListener(object : PayPasswordEditText.OnInputEndListener {
        override fun inputResult(input: String?) {
            if (TextUtils.isEmpty(input)) {
                ToastUtils.show("获取数据出错, 请重试")
                return
            }
            val amount = presenter.amount
            if (amount == null) {
                sendFail(); return
            }
            // Only the encrypted password is passed to the presenter.
            val payPwd = EncryptUtils.encrypt(input)
            if (payType == CBP_PAY) {
                val req = ReqChatTransfer()
                req.note = mNote
                req.payType = payType
                req.paymentAmount = amount
                req.sellerUserId = mReq.sellerUserId
                req.sepcial = 10
                presenter.transferForCaht(req, payPwd)
            } else if (payType == CASH_PAY) {
                // An empty tradeNum1 means no cash order exists yet, so nothing is sent.
                if (tradeNum1.isNullOrEmpty()) return
                presenter.payCash(tradeNum1, payPwd)
            }
        }
    })}

    private lateinit var presenter: TransferPresenter

    // Enables submit only for a parseable amount above zero. For example, "0.00" disables it
    // silently, and "abc" disables it with a toast.
    private val watcher: TextWatcher by lazy {
        object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val s = editable?.toString()?.trim()
                if (TextUtils.isEmpty(s) || s == null) {
                    btn_submit.setEnabled(false); return
                }
                try {
                    val amount = s.toDouble()
                    btn_submit.setEnabled(amount > 0)
                } catch (e: Exception) {
                    ToastUtils.show("输入格式错误, 请重试")
                    btn_submit.setEnabled(false)
                    return
                }
            }
        }
    }

    // Defaults to cbp until the user taps a method or the balances arrive.
    private var payType = CBP_PAY

    companion object {
        /**
         * Sent as req.payType to the presenter.
         */
        @JvmStatic
        val CBP_PAY = 3
        @JvmStatic
        val CASH_PAY = 7

        @JvmStatic
        val ARGS_TRANSFER = "args_Transfer"

        /**
         * The result comes back to act's onActivityResult with reqCode.
         */
        @JvmStatic
        fun start(act: BaseActivity, req: MsgTransferBean, reqCode: Int) {
            val intent = Intent(act, TransferAct::class.java)
            intent.putExtra("req", req)
            act.startActivityForResult(intent, reqCode)
        }
    }
}

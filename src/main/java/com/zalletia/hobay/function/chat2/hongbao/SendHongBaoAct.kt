/*
 * Collects an amount and a note, lets the user pick CBP or cash, and checks the amount against the
 * wallet the presenter loaded. CBP first fetches a service-charge order and then shows the pay
 * dialog; cash opens the dialog at once. The entered password is encrypted and sent with the note
 * to the chosen order call. On success a MsgHongBaoBean goes back to the screen that called start.
 */
package com.zalletia.hobay.function.chat2.hongbao

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.chat2.RspSendHongBao
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.dialog.pay.PayDialog
import com.zalletia.hobay.function.me.specialsell.SimpleTextWatcher
import com.zalletia.hobay.utils.EncryptUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.view.PayPasswordEditText

/**
 * Sends a red packet to the chat partner: amount, note, paid in CBP (with its service charge) or
 * cash after the pay password; the red packet goes back to the chat, which sends it.
 */
class SendHongBaoAct : BaseActivity(), ISendHongBao.View {
    private lateinit var presenter: SendHongBaoPresenter
    /**
     * The chosen pay way; choose keeps it in step with the two ticks, and the password listener
     * reads it.
     */
    private var cbp = true
    private val amountInput by lazy { findViewById<EditText>(R.id.et_amount) }
    private val noteInput by lazy { findViewById<EditText>(R.id.et_note) }

    /**
     * Built on first use. One dialog serves both ways; only CBP shows its service-charge row.
     */
    private val payDialog by lazy {
        PayDialog(this).setInputEndListener(object : PayPasswordEditText.OnInputEndListener {
            override fun inputResult(input: String?) {
                // An empty or null password places no order.
                if (TextUtils.isEmpty(input)) return
                val pas = EncryptUtils.encrypt(input)
                if (cbp) presenter.getCbpOrderNum(note(), pas) else presenter.getCashOrderNum(note(), pas)
            }
        })
    }

    override fun getLayoutResId(): Int = R.layout.act_send_hong_bao

    override fun bindRxPresenter(): BasePresenter<*> {
        // The partner id comes from start; if the extra is missing it is 0.
        presenter = SendHongBaoPresenter(intent.getLongExtra(ARGS_TO_USER, 0))
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        presenter.myPayWay()
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.hong_bao_send_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.cl_cbp).setOnClickListener { choose(true) }
        findViewById<View>(R.id.cl_cash).setOnClickListener { choose(false) }
        findViewById<View>(R.id.btn_submit).setOnClickListener { submit() }
        amountInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Text that is not a number, such as 1.2.3, is previewed as a formatted 0.0.
                val amount = s?.toString()?.trim()?.toDoubleOrNull() ?: 0.0
                findViewById<TextView>(R.id.tv_amount).text = PriceUtils.format(amount)
            }
        })
        // CBP is selected each time the views are set up.
        choose(true)
    }

    /**
     * A blank note falls back to the hong_bao_tips string, both in the order call and in the
     * returned bean.
     */
    private fun note(): String = noteInput.text.toString().trim().ifEmpty { getString(R.string.hong_bao_tips) }

    private fun choose(cbp: Boolean) {
        this.cbp = cbp
        findViewById<View>(R.id.iv_check_cbp).visibility = if (cbp) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.iv_check_cash).visibility = if (cbp) View.INVISIBLE else View.VISIBLE
    }

    private fun submit() {
        val amount = amountInput.text.toString().trim().toDoubleOrNull()
        // Stops empty, non-numeric, zero or negative amounts before anything is charged.
        if (amount == null || amount <= 0) {
            ToastUtils.show(R.string.hong_bao_amount_empty)
            return
        }
        val wallet = presenter.wallet
        // The balance check is skipped while the wallet is not loaded. Otherwise, for example, 50
        // against 30 available CBP shows the short-balance toast.
        if (wallet != null && (if (cbp) wallet.cbpAvailable else wallet.cash) < amount) {
            ToastUtils.show(if (cbp) R.string.hong_bao_cbp_short else R.string.hong_bao_cash_short)
            return
        }
        // The presenter keeps the amount for the charge or order call that follows.
        presenter.amount = amount
        if (cbp) {
            // CBP goes through the service charge first; showChargeOrder then opens the dialog.
            presenter.payCbpCommission()
        } else {
            payDialog.setPrice(PriceUtils.format(amount))
            // Cash has no charge row, so only the plain price shows.
            payDialog.setServiceChargeVisible(false).show()
        }
    }

    override fun showWallet(wallet: RspWalletInfo.UserwalletBean?) {
        findViewById<TextView>(R.id.tv_cbp_last).text = getString(R.string.balance_of, PriceUtils.format(wallet?.cbpAvailable ?: 0.0))
        findViewById<TextView>(R.id.tv_cash_last).text = getString(R.string.balance_of, PriceUtils.format(wallet?.cash ?: 0.0))
    }

    override fun showChargeOrder(charge: ChargePay, amount: Double) {
        payDialog.bindChargePay(charge, PriceUtils.format(amount))
        payDialog.setServiceChargeVisible(true).show()
    }

    override fun showSendResult(bao: RspSendHongBao, pas: String) {
        done(bao)
    }

    override fun showCbpSendResult(bao: RspSendHongBao, pas: String) {
        done(bao)
    }

    /**
     * Both success paths end here: the dialog closes, the bean is built and returned, and the
     * screen finishes.
     */
    private fun done(bao: RspSendHongBao) {
        payDialog.dismiss()
        val bean = MsgHongBaoBean().apply {
            identifier = bao.sourceId
            amount = bao.amount
            payType = bao.payType
            endTime = bao.endTime
            note = note()
            status = 1
        }
        // The caller reads the bean under ARGS_HONG_BAO in its result with RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra(ARGS_HONG_BAO, bean))
        finish()
    }

    override fun onSendFailed() {
        // A failure only closes the dialog, so the user can submit again.
        payDialog.dismiss()
    }

    companion object {
        const val ARGS_HONG_BAO = "args_hong_bao"
        private const val ARGS_TO_USER = "args_to_user"

        @JvmStatic
        fun start(act: Activity, toUserId: Long, requestCode: Int) {
            // The result comes back to act's onActivityResult with this requestCode.
            act.startActivityForResult(Intent(act, SendHongBaoAct::class.java).putExtra(ARGS_TO_USER, toUserId), requestCode)
        }
    }
}

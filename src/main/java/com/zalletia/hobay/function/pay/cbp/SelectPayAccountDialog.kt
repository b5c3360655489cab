/*
 * Lists the wallet's accounts in a RecyclerView through SelectPayAccountAdapter, next to fixed
 * rows for the market, Alipay and WeChat. It reports the chosen PayMethod and account to the
 * setOnSelected listener, then closes. setMoney and setWallet each build a new adapter, because
 * the amount is fixed when an adapter is created. setWallet and setMember both recompute whether
 * the market row shows.
 */
package com.zalletia.hobay.function.pay.cbp

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.function.pay.SelectPayAccountAdapter
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.setGone

/**
 * Picks the account to pay from: the user's barter credit, wages and coupons, the credit others
 * share with him (accounts holding less than the amount can't be picked), the supermarket's credit
 * for its members, or Alipay / WeChat.
 */
class SelectPayAccountDialog(private val act: BaseActivity) : Dialog(act) {

    private var wallet: MyWallet? = null
    private var money = 0.0
    private var onSelected: ((PayMethod, MyWallet.MyKinshipBean?) -> Unit)? = null
    /**
     * Replaced by bindAdapter on every money or wallet change, so a listener attached to an older
     * instance no longer counts.
     */
    private var adapter = SelectPayAccountAdapter(0.0)
    private var isMember = false
    /**
     * Read at click time, so changing it needs no rebuild.
     */
    private var cbpEnabled = true

    init {
        setContentView(R.layout.dialog_select_pay_account)
        findViewById<RecyclerView>(R.id.rv_select_account).layoutManager = LinearLayoutManager(act)
        findViewById<View>(R.id.tv_pay_super).setOnClickListener { select(PayMethod.SUPER, wallet?.myStorageUserWallet) }
        findViewById<View>(R.id.tv_pay_alibaba).setOnClickListener { select(PayMethod.ALIBABA, null) }
        findViewById<View>(R.id.tv_pay_wechat).setOnClickListener { select(PayMethod.WEI_CHAT, null) }
        bindAdapter()
    }

    private fun bindAdapter() {
        adapter = SelectPayAccountAdapter(money)
        wallet?.let { adapter.setWallet(it) }
        adapter.setOnAccountClickListener { bean, _ ->
            val method = when (bean.payMethod) {
                257 -> PayMethod.CBP
                258 -> PayMethod.VOUCHER
                260 -> PayMethod.SHARE_WAGES_CBP
                else -> PayMethod.SHARE_CBP
            }
            // A disabled CBP click is dropped without closing the dialog or calling the listener.
            if (method == PayMethod.CBP && !cbpEnabled) return@setOnAccountClickListener
            select(method, bean)
        }
        findViewById<RecyclerView>(R.id.rv_select_account).adapter = adapter
    }

    /**
     * With no listener set, a pick only dismisses the dialog.
     */
    private fun select(method: PayMethod, bean: MyWallet.MyKinshipBean?) {
        onSelected?.invoke(method, bean)
        dismiss()
    }

    fun setOnSelected(listener: (PayMethod, MyWallet.MyKinshipBean?) -> Unit) {
        onSelected = listener
    }

    fun setMoney(money: Double) {
        this.money = money
        bindAdapter()
    }

    fun getWallet(): MyWallet? = wallet

    /**
     * A null wallet still rebuilds the adapter, with no accounts set on it, and hides the market
     * row.
     */
    fun setWallet(wallet: MyWallet?) {
        this.wallet = wallet
        bindAdapter()
        showSuper()
    }

    fun setMember(isMember: Boolean) {
        this.isMember = isMember
        showSuper()
    }

    fun setCbpEnabled(enabled: Boolean) {
        cbpEnabled = enabled
    }

    private fun showSuper() {
        // With no market account the label falls back to super_money and 0 available, so the text
        // is set even while the row is hidden.
        val superView = findViewById<TextView>(R.id.tv_pay_super)
        // the market's credit with its balance, as the accounts above show theirs
        superView.text = (wallet?.myStorageUserWallet?.payWayName ?: act.getString(R.string.super_money)) + "  " +
                act.getString(R.string.available, PriceUtils.getPrice2(wallet?.myStorageUserWallet?.available ?: 0.0))
        // setGone gets true unless the user is a member and the wallet has a market account. For
        // example, setMember(true) before any setWallet still gets true.
        setGone(!isMember || wallet?.myStorageUserWallet == null, superView)
    }
}

/*
 * Collects a task's red packet settings and hands a checked PublishTaskReq to the caller. The
 * argument type picks the form, and type 0 adds a product picker limited to one product. Wallets
 * come in through onGetWalletScs and fill the CBP account chooser. category and walletPos are
 * changed through list dialogs, and showChoices redraws both rows from them. setOnSendTask reads
 * the fields, stops at the first missing value with a toast, and otherwise builds the request.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.function.handelsdelegation.publish.PublishBarterFragment
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * One page of the task form: a share task (type 0: a product of the shop to WeChat Moments) or a
 * follow task (type 1). Red packets of an amount each, how many, for how many days, paid in cash
 * (payType 7) or in CBP from a chosen wallet (payType 3).
 */
class FollowTaskFrag : BaseFragment(), IOnGetWalletScs {

    /**
     * Holds the user's own wallet first, then its kinship wallets, in the order onGetWalletScs
     * adds them.
     */
    private val wallets = ArrayList<MyWallet.MyKinshipBean>()
    /**
     * Index into wallets; it resets to 0 when a new list is too short for it.
     */
    private var walletPos = 0
    /** 1 cash, 2 CBP. */
    private var category = 2
    private var goods: ArrayList<RspBarterSelectGoods>? = null
    private var onSendTask: ((PublishTaskReq, Int, ArrayList<MyWallet.MyKinshipBean>, Int) -> Unit)? = null

    private fun share() = arguments?.getInt("type") == 0

    override fun getLayoutResId(): Int = R.layout.frag_taskcenter_publish_form

    private fun tv(id: Int) = requireView().findViewById<TextView>(id)

    override fun configViews() {
        tv(R.id.tvProduct).visibility = if (share()) View.VISIBLE else View.GONE
        tv(R.id.tvProduct).setOnClickListener {
            val args = Bundle()
            goods?.let { args.putParcelableArrayList(SelectProductFragment.ARG_SELECTED_PRODUCT, it) }
            args.putInt("args_max_product_count", 1)
            SelectProductFragment.start(this, args, REQUEST_GOODS)
        }
        tv(R.id.tvCategory).setOnClickListener {
            // The dialog works with indexes 0 and 1 while category uses 1 and 2, so the value is
            // shifted by one in both directions.
            choose("红包类型", arrayListOf<CharSequence>("现金", "易贝"), category - 1) {
                category = it + 1
                showChoices()
            }
        }
        tv(R.id.tvWallet).setOnClickListener {
            choose("支付账户", ArrayList<CharSequence>(wallets.map { w -> w.payWayName ?: "" }), walletPos) {
                walletPos = it
                showChoices()
            }
        }
        showChoices()
    }

    private fun choose(title: String, items: ArrayList<CharSequence>, selected: Int, picked: (Int) -> Unit) {
        val dialog = ChooseListFragDialog().start(this, childFragmentManager, title, items, selected)
        dialog.setListener(picked)
        dialog.show(childFragmentManager, title)
    }

    private fun showChoices() {
        tv(R.id.tvCategory).text = if (category == 1) "现金红包" else "易贝红包"
        val wallet = wallets.getOrNull(walletPos)
        tv(R.id.tvWallet).visibility = if (category == 2) View.VISIBLE else View.GONE
        // With no wallets, getOrNull gives null and the row shows its placeholder.
        tv(R.id.tvWallet).text = if (wallet == null) "支付账户" else "${wallet.payWayName}（可用${PriceUtils.format(wallet.available)}）"
    }

    override fun initData() {
    }

    override fun onGetWalletScs(wallet: MyWallet?) {
        wallets.clear()
        wallet?.myWallet?.let { wallets.add(it) }
        wallet?.myKinship?.let { wallets.addAll(it) }
        // The choice is kept when the new list still has that index; e.g. walletPos 2 with only
        // two wallets falls back to 0.
        if (walletPos >= wallets.size) walletPos = 0
        // Wallets can arrive before the view exists; in that case configViews draws the rows
        // later.
        if (view != null) showChoices()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GOODS || resultCode != PublishBarterFragment.RESULT_PRODUCT_SELECTED || data == null) return
        goods = data.getParcelableArrayListExtra(SelectProductFragment.ARG_SELECTED_PRODUCT)
        // An empty selection puts the placeholder text back.
        tv(R.id.tvProduct).text = goods?.firstOrNull()?.title ?: "选择分享的商品"
    }

    /**
     * Checks the form; a complete one reaches the callback with its pay type and the wallets.
     */
    fun setOnSendTask(callback: (PublishTaskReq, Int, ArrayList<MyWallet.MyKinshipBean>, Int) -> Unit) {
        onSendTask = callback
        val amount = requireView().findViewById<EditText>(R.id.etAmount).text.toString()
        val num = requireView().findViewById<EditText>(R.id.etNum).text.toString()
        val days = requireView().findViewById<EditText>(R.id.etDays).text.toString()
        when {
            // The first failing check shows a toast and returns without calling the callback.
            // Blank, unparsable and non-positive values all fail; e.g. "0" and "abc" both give 0
            // and are rejected.
            TextUtils.isEmpty(amount) || (amount.toDoubleOrNull() ?: 0.0) <= 0 -> return ToastUtils.show("请输入红包金额")
            TextUtils.isEmpty(num) || (num.toIntOrNull() ?: 0) <= 0 -> return ToastUtils.show("请输入红包个数")
            TextUtils.isEmpty(days) || (days.toIntOrNull() ?: 0) <= 0 -> return ToastUtils.show("请输入任务天数")
            share() && goods.isNullOrEmpty() -> return ToastUtils.show("请选择分享的商品")
            // Cash packets need no wallet, so an empty wallet list blocks only CBP.
            category == 2 && wallets.isEmpty() -> return ToastUtils.show("请选择支付账户")
        }
        val req = PublishTaskReq()
        // Form type 0 (share) becomes taskType 2, and the follow form becomes taskType 1.
        req.taskType = if (share()) 2 else 1
        req.category = category
        req.amount = amount.toDouble()
        req.num = num.toInt()
        req.days = days.toInt()
        // For a share form, goods is non-empty at this point because of the check above.
        req.productId = if (share()) goods!![0].id else null
        callback(req, if (category == 1) 7 else 3, wallets, walletPos)
    }

    companion object {
        private const val REQUEST_GOODS = 1
    }
}

/*
 * Shows the details of one transfer order in its own page and lets the user receive or refund it.
 * The order id and direction come in through the arguments that start puts in place.
 * createPresenter builds the presenter from them, and initData then asks it for the order.
 * queryOrderSuccess stores the reply in bean and swaps in the matching child page. When a receive
 * or refund succeeds, the presenter calls back here, and the id of the stored bean goes back to
 * the calling activity as the result.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import android.content.Intent
import android.os.Bundle
import cn.tanpinhui.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.utils.ToastUtils

class TransferDetailFragment : BaseFragment(), Launcher.View {
    companion object {
        /**
         * These key strings name Bundle entries: the first two are read back in createPresenter,
         * and the rest are written into each child page's arguments in setStatus.
         */
        @JvmStatic
        val payAmountKey = "payAmount"
        @JvmStatic
        val payTypeKey = "payType"
        @JvmStatic
        val sellerNameKey = "sellerName"
        @JvmStatic
        val orderIdKey = "orderId"
        @JvmStatic
        val buyOrSellKey = "buyOrSell"
        @JvmStatic
        val createTimeKey = "createTime"
        @JvmStatic
        val cbpType = 3
        @JvmStatic
        val cashType = 7

        @JvmStatic
        fun start(
            act: BaseActivity,
            orderId: Long,
            buyOrSell: Int,
            req: Int
        ) {
            // Only the order id and direction go into the arguments, and req is the request code
            // the activity's result will arrive under.
            val b = Bundle()
            b.putLong(orderIdKey, orderId)
            b.putInt(buyOrSellKey, buyOrSell)
            act.startFragmentForResult(act.getString(com.zalletia.hobay.R.string.deal_detail), TransferDetailFragment::class.java, b, req)
        }
    }

    lateinit var presenter: TransferDetailPresenter
    private var bean: OrdersDetailBean? = null
    /**
     * Reads and writes the same backing bean, which stays null until a non-null order reply
     * arrives.
     */
    public var mBean: OrdersDetailBean?
        set(value) {
            bean = value
        }
        get() = bean

    override fun configViews() {
    }

    override fun createPresenter(): BasePresenter<*> {
        // A missing arguments Bundle and a missing key both end at -1, for example no arguments
        // gives orderId -1L.
        val orderId = arguments?.getLong(orderIdKey, -1) ?: -1L
        val buyOrSell = arguments?.getInt(buyOrSellKey, -1) ?: -1
        // Kotlin's infix or evaluates both sides, so both values are checked before the page
        // toasts and closes.
        if ((orderId == -1L) or (buyOrSell == -1)) {
            ToastUtils.show("获取数据失败, 请重试")
            super.finish()
            return super.createPresenter()
        }
        presenter = TransferDetailPresenter(orderId, buyOrSell)
        // Attaching before returning means mView is set by the time any request callback fires.
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int =
        com.zalletia.hobay.R.layout.frag_transfer_detail

    override fun initData() {
        // The reply is handled in queryOrderSuccess.
        presenter.queryOrder()
    }

    override fun queryOrderSuccess(data: OrdersDetailBean?) {
        // A null reply leaves the earlier bean and child page in place.
        if (data == null) {
            ToastUtils.show("获取数据失败， 请重试")
            return
        }
        bean = data
        // The direction comes from the presenter, so it is the value read from the arguments and
        // not a field of the reply.
        setStatus(presenter.buyOrSell, data)
    }

    // Shows the child page that matches the transfer direction and order status
    fun setStatus(buyOrSell: Int, data: OrdersDetailBean) {

        // Status 2, 3 and 4 pick a page by direction (1 or 2). Status 5 shows the cancelled page for
        // either direction. Any other combination leaves the container as it was.
        if (buyOrSell == 1 && data.orderStatus == 2) {
            val tran = childFragmentManager.beginTransaction()
            val frag = UnconfirmedToFrag()
            val b = Bundle()
            b.putInt(payTypeKey, data.payType)
            // Only the direction-1 pages are given the seller's nickname.
            b.putString(sellerNameKey, data.sellerNickname)
            b.putDouble(payAmountKey, data.payAmount)
            b.putLong(createTimeKey, data.createTime)
            frag.arguments = b
            // replace swaps out whatever child was in fl_container, so one page shows at a time,
            // and commitAllowingStateLoss lets a late reply commit even after state has been
            // saved.
            tran.replace(R.id.fl_container, frag).commitAllowingStateLoss()
        } else if (buyOrSell == 2 && data.orderStatus == 2) {
            val tran = childFragmentManager.beginTransaction()
            val frag = UnconfirmedFromFrag()
            val b = Bundle()
            b.putDouble(payAmountKey, data.payAmount)
            b.putInt(payTypeKey, data.payType)
            b.putLong(createTimeKey, data.createTime)
            frag.arguments = b
            tran.replace(R.id.fl_container, frag).commitAllowingStateLoss()
        } else if (buyOrSell == 1 && data.orderStatus in 3..4) {
            val tran = childFragmentManager.beginTransaction()
            // Status 3 means received, giving ReceivedToFrag, and status 4 gives RefundToFrag.
            val frag = if (data.orderStatus == 3) ReceivedToFrag() else RefundToFrag()
            val b = Bundle()
            b.putString(sellerNameKey, data.sellerNickname)
            b.putDouble(payAmountKey, data.payAmount)
            b.putInt(payTypeKey, data.payType)
            b.putLong(createTimeKey, data.createTime)

            frag.arguments = b
            tran.replace(R.id.fl_container, frag).commitAllowingStateLoss()
        } else if (buyOrSell == 2 && data.orderStatus in 3..4) {
            val tran = childFragmentManager.beginTransaction()
            val frag = if (data.orderStatus == 3) ReceivedFromFrag() else RefundFromFrag()
            val b = Bundle()
            b.putDouble(payAmountKey, data.payAmount)
            b.putInt(payTypeKey, data.payType)
            b.putLong(createTimeKey, data.createTime)

            frag.arguments = b
            tran.replace(R.id.fl_container, frag).commitAllowingStateLoss()
        } else if (data.orderStatus == 5) {
            val tran = childFragmentManager.beginTransaction()
            val frag = CancelledFrag()
            val b = Bundle()
            b.putDouble(payAmountKey, data.payAmount)
            b.putInt(payTypeKey, data.payType)
            b.putLong(createTimeKey, data.createTime)

            frag.arguments = b
            tran.replace(R.id.fl_container, frag).commitAllowingStateLoss()
        }

    }

    override fun recieveTransferSuccess() {
        // With no loaded bean nothing happens: no result is set and the page stays open.
        bean?.let {
            val i = Intent()
            // The caller gets the order id under "args_id", and the result code tells it which
            // action finished.
            i.putExtra("args_id", it.orderId)
            mActivity.setResult(ChatAct.receiveTransferResult, i)
            finish()
        }
    }

    override fun refundTransferSuccess() {
        bean?.let {
            val i = Intent()
            i.putExtra("args_id", it.orderId)
            mActivity.setResult(ChatAct.refundTransferResult, i)
            finish()
        }
    }
}

/*
 * Lists one side's orders and turns taps into the matching calls or screens. Arguments choose the
 * order type, status and first category. The presenter loads pages of ten and calls back through
 * IPage.View to show, append or remove orders. A row's buttons are told apart by their label text.
 * Pull-to-refresh and bus event 14 reload the list without a progress view.
 */
package com.zalletia.hobay.function.me.order2

import android.os.Bundle
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.me.order2.adapter.IPage
import com.zalletia.hobay.function.me.order2.adapter.OrderListAdapter
import com.zalletia.hobay.function.me.order2.adapter.OrderListPresenter
import android.widget.Button
import com.zalletia.hobay.dialog.pay.PayDialog
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.commentary.publish.PublishCommentaryFragment
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct.SendProductFragment
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.AddressUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * The orders of one type (1 bought, 2 sold), ten a page, newest first; a row opens the order, its
 * name the chat with the other side, its buttons do what they read (remind, confirm receipt with
 * the pay password, delete, accept, ship, review, follow the refund or the parcel). Event 14 (an
 * order changed elsewhere) reloads the list.
 */
open class OrderListFragment : BaseFragment(), IPage.View {

    /**
     * Without arguments or without the key, the page shows bought orders (type 1).
     */
    protected val orderType: Int by lazy { arguments?.getInt(ARGS_TYPE, 1) ?: 1 }

    /**
     * Built on first use from the arguments, with category and status falling back to 0.
     * newInstance sets only the type, so its pages use both zeros.
     */
    protected val presenter: OrderListPresenter by lazy {
        OrderListPresenter(orderType, arguments?.getInt(ARGS_CATEGORY, 0) ?: 0).apply {
            orderStatus = arguments?.getInt(ARGS_STATUS, 0) ?: 0
        }
    }

    private val adapter: OrderListAdapter by lazy {
        // Needs mBaseActivity for the touch slop, so it must not be touched before the fragment
        // has its activity. Its first use is in initView.
        OrderListAdapter(null, orderType, ViewConfiguration.get(mBaseActivity).scaledTouchSlop)
    }

    override fun getLayoutResId(): Int = R.layout.frag_order_list

    override fun bindRxPresenter(): OrderListPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun initView() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        // The next page number comes from the rows already shown, assuming full pages of ten. With
        // 20 rows the request is page 3, and with 10 rows it is page 2.
        adapter.setOnLoadMoreListener({ presenter.getNext(adapter.data.size / 10 + 1) }, recycler)
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { open(it) } }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // For bought orders the chat is with the seller. Otherwise it uses the order's
                // userId.
                R.id.tv_name, R.id.iv_logo -> ChatAct.start(mBaseActivity, (if (orderType == 1) item.sellerUserId else item.userId).toString())
                // Both buttons pass their own label on, so onAction picks the action by the
                // button's text.
                R.id.btn_left, R.id.btn_right -> onAction(item, (view as Button).text.toString())
                else -> open(item)
            }
        }
        recycler.adapter = adapter
        // Refresh reloads from the first page with showOrders but without the progress view.
        refreshView().setOnRefreshListener { presenter.getOrders(false) }
    }

    override fun initData() {
        presenter.getOrders(true)
        // Another screen posting event 14 reloads the list, so changes made elsewhere show here.
        addSubscription(RxBus.newBuilderWithCode(14).onNext { presenter.getOrders(false) }.create())
    }

    private fun onAction(item: OrdersDetailBean, action: String) {
        // Labels are compared against string resources, except "删除", which is a literal. A label
        // matching none of them opens the order.
        when (action) {
            getString(R.string.remind_send_product) -> presenter.remindSendProduct(item.id, item.sellerUserId, item.orderNum)
            getString(R.string.confirm_receive_product) -> PayDialog(mBaseActivity, false).apply {
                // The dialog closes before the receipt is sent with the entered password. A wrong
                // or unset password comes back through onState100600 or onState100601.
                setInputEndListener { password ->
                    dismiss()
                    presenter.receive(item, password)
                }
            }.show()
            "删除" -> SelectDialog(mBaseActivity).setDialogTitle("确定删除该订单？")
                    .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                    .setRightClickListener { presenter.deleteOrder(item) }.show()
            getString(R.string.confirm_order) -> presenter.confirmOrder(item.id)
            // The shipping screen gets the order id, its pay type widened to long, and the order's
            // userId as the seller id.
            getString(R.string.send_product) -> startFragment(action, SendProductFragment::class.java, Bundle().apply {
                putLong("args_order_id", item.id)
                putLong("args_pay_type", item.payType.toLong())
                putLong("args_seller_id", item.userId)
            })
            getString(R.string.comment) -> startFragment(action, PublishCommentaryFragment::class.java, Bundle().apply {
                putLong("orderId", item.id)
                putLong("storeId", item.sellerShopId)
            })
            // The refund detail is the buyer's for bought orders and the seller's otherwise.
            getString(R.string.check_refund) -> if (orderType == 1) BuyRefundDetailActivity.start(mBaseActivity, item.id)
                else SaleRefundDetailActivity.start(mBaseActivity, item.id)
            getString(R.string.check_logistics) -> WebViewActKT.start(mBaseActivity, AddressUtils.getDeliveryUrl(item), getString(R.string.message_delivery))
            else -> open(item)
        }
    }

    private fun refreshView(): RefreshView = requireView().findViewById(R.id.refresh)

    private fun open(item: OrdersDetailBean) {
        // Auction and haggle orders are checked before the goods type, so a haggled order of type
        // 1 opens the haggle detail, not the entity one.
        val zero = item.isAuction || item.isHaggle
        when {
            orderType == 1 && zero -> HaggleBuyEntityOrderDetailActivity.start(mBaseActivity, item.orderId)
            orderType == 1 && item.type == 1 -> BuyEntityOrderDetailActivity.start(mBaseActivity, item.orderId)
            zero -> HaggleSalesEntityOrderDetailActivity.start(mBaseActivity, item.orderId)
            item.type == 1 -> SalesEntityOrderDetailActivity.start(mBaseActivity, item.orderId)
            else -> VirtualOrderDetailAct.start(mBaseActivity, orderType, item.orderId)
        }
    }

    override fun showOrders(orders: MutableList<OrdersDetailBean>?) {
        refreshView().setRefreshing(false)
        adapter.setNewData(orders)
        // The empty view is attached once, on the first result, and then kept.
        if (adapter.emptyView == null) adapter.setEmptyView(R.layout.empty, requireView().findViewById(R.id.recycler))
        // A null list or fewer than ten rows ends paging. Exactly ten leaves loading more open.
        if (orders == null || orders.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun appendOrders(orders: MutableList<OrdersDetailBean>?) {
        // Rows are added only when there are some, but paging still ends on a short or null page.
        if (!orders.isNullOrEmpty()) adapter.addData(orders)
        if (orders == null || orders.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun showLoadError() {
        refreshView().setRefreshing(false)
        // Marks a failed load-more only if one was in progress. A failed refresh just stops the
        // spinner.
        if (adapter.isLoading) adapter.loadMoreFail()
    }

    override fun remindSuccess() {
        ToastUtils.show("已提醒卖家发货")
    }

    override fun refreshAfterChange() {
        presenter.getOrders(true)
    }

    /**
     * Both removal callbacks go back to the presenter's handleDeleteScs.
     */
    override fun removeOrder(info: OrdersDetailBean) {
        presenter.handleDeleteScs(info)
    }

    override fun showReceiveError(msg: String?) {
        ToastUtils.show(msg)
    }

    override fun onState100600() {
        ToastUtils.show("支付密码错误")
    }

    override fun onState100601() {
        ToastUtils.show("请先设置支付密码")
    }

    override fun removeOrderDone(info: OrdersDetailBean) {
        presenter.handleDeleteScs(info)
    }

    override fun showError(msg: String?) {
        ToastUtils.show(msg)
    }

    override fun getOrderList(): MutableList<OrdersDetailBean>? = adapter.data

    override fun refreshOrders() {
        adapter.notifyDataSetChanged()
    }

    override fun removeAt(index: Int) {
        adapter.remove(index)
    }

    companion object {
        const val ARGS_TYPE = "args_order_type"
        const val ARGS_STATUS = "args_order_status"
        const val ARGS_CATEGORY = "first_category"

        @JvmStatic
        fun newInstance(type: Int): OrderListFragment {
            return OrderListFragment().apply { arguments = Bundle().apply { putInt(ARGS_TYPE, type) } }
        }
    }
}

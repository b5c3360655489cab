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
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity
import com.zalletia.hobay.utils.ToastUtils

/**
 * The orders of one type (1 bought, 2 sold), ten a page, newest first; a row opens the order, its
 * name the chat with the other side.
 */
open class OrderListFragment : BaseFragment(), IPage.View {

    protected val orderType: Int by lazy { arguments?.getInt(ARGS_TYPE, 1) ?: 1 }

    protected val presenter: OrderListPresenter by lazy {
        OrderListPresenter(orderType, arguments?.getInt(ARGS_CATEGORY, 0) ?: 0).apply {
            orderStatus = arguments?.getInt(ARGS_STATUS, 0) ?: 0
        }
    }

    private val adapter: OrderListAdapter by lazy {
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
        adapter.setOnLoadMoreListener({ presenter.getNext(adapter.data.size / 10 + 1) }, recycler)
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { open(it) } }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_name, R.id.iv_logo -> ChatAct.start(mBaseActivity, (if (orderType == 1) item.sellerUserId else item.userId).toString())
                else -> open(item)
            }
        }
        recycler.adapter = adapter
        refreshView().setOnRefreshListener { presenter.getOrders(false) }
    }

    override fun initData() {
        presenter.getOrders(true)
    }

    private fun refreshView(): RefreshView = requireView().findViewById(R.id.refresh)

    private fun open(item: OrdersDetailBean) {
        if (orderType == 1) {
            HaggleBuyEntityOrderDetailActivity.start(mBaseActivity, item.orderId)
        } else {
            HaggleSalesEntityOrderDetailActivity.start(mBaseActivity, item.orderId)
        }
    }

    override fun showOrders(orders: MutableList<OrdersDetailBean>?) {
        refreshView().setRefreshing(false)
        adapter.setNewData(orders)
        if (adapter.emptyView == null) adapter.setEmptyView(R.layout.empty, requireView().findViewById(R.id.recycler))
        if (orders == null || orders.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun appendOrders(orders: MutableList<OrdersDetailBean>?) {
        if (!orders.isNullOrEmpty()) adapter.addData(orders)
        if (orders == null || orders.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun showLoadError() {
        refreshView().setRefreshing(false)
        if (adapter.isLoading) adapter.loadMoreFail()
    }

    override fun remindSuccess() {
        ToastUtils.show("已提醒卖家发货")
    }

    override fun refreshAfterChange() {
        presenter.getOrders(true)
    }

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

/*
 * Fetches paged order lists and runs order actions through the inherited request helper, passing
 * each outcome to an IPage.View. Every page query carries orderStatus, type and firstCategory, and
 * type also picks the delete endpoint. getOrders loads page 1 and caches the response that
 * shouldGetInfo checks, while getNext appends further pages. After a delete, handleDeleteScs
 * removes the order from the view's own list, and uses RemoveOrderEmitter when that list holds
 * over 2000 entries.
 */
package com.zalletia.hobay.function.me.order2.adapter

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.flutter.FlutterLocationBridge
import com.zalletia.hobay.utils.EncryptUtils
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderListPresenter(
    override val type: Int,
    override var firstCategory: Int
) : BasePresenter<IPage.View>(), IPage.Presenter {

    /**
     * Filter sent with every page query; a new value applies only from the next getOrders or
     * getNext call.
     */
    override var orderStatus: Int = 0
    private var searchInfo: RspSearchInfo<OrdersDetailBean>? = null

    /**
     * Requests the given page with a fixed size of 10 and appends its results; searchInfo is left
     * unchanged and no progress is shown.
     */
    override fun getNext(page: Int) {
        request(
                api().queryBatchOrdersPage(orderStatus, type, firstCategory, page, 10),
                { info ->
                    val result = (info as RspSearchInfo<OrdersDetailBean>?)?.result
                    view?.appendOrders(result)
                },
                {
                    view?.showLoadError()
                },
                false
        )
    }

    /**
     * Always asks for page 1, so calling it reloads the list and replaces the cached searchInfo.
     */
    override fun getOrders(showProgress: Boolean) {
        request(
                api().queryBatchOrdersPage(orderStatus, type, firstCategory, 1, 10),
                { info ->
                    val result = info as RspSearchInfo<OrdersDetailBean>?
                    searchInfo = result
                    view?.showOrders(result?.result)
                },
                {
                    view?.showLoadError()
                },
                showProgress
        )
    }

    /**
     * Stays true until getOrders stores a non-null response, and still true after a null one.
     */
    override fun shouldGetInfo(): Boolean = searchInfo == null

    override fun remindSendProduct(id: Long, sellerUserId: Long, orderNum: String?) {
        request(
            api().remindSend(id, sellerUserId, orderNum),
            {
                view.remindSuccess()
            },
            {
                view.showError(it)
            },
            true
        )
    }

    override fun confirmOrder(id: Long) {
        request(
            api().acceptOrder(id),
            {
                view.refreshAfterChange()
            },
            true
        )
    }

    override fun receive(
        info: OrdersDetailBean,
        payPwassword: String
    ) {
        // Only the encrypted password is passed to receiveOrder.
        val encrypted = EncryptUtils.encrypt(payPwassword)
        val receiveRequest = api().receiveOrder(info.orderId, info.payType, info.sellerUserId, encrypted)
        request(
            receiveRequest,
            {
                view.removeOrder(info)
                // flutter注册的事件通知
                FlutterLocationBridge.sendEvent("swap.confirm.")
            },
            {
                view.showReceiveError(it)
            },
            { code, s ->
                view.hideProgress()
                // Progress is hidden for every code; only OR_100600 and OR_100601 get their own
                // view handlers, and any other code does nothing further.
                when (code) {
                    "OR_100600" -> {
                        view.onState100600()
                    }
                    "OR_100601" -> {
                        view.onState100601()
                    }
                    else -> {

                    }
                }
            },
            "正在加载..."
        )
    }

    override fun deleteOrder(info: OrdersDetailBean) {
        // Type 1 uses deleteOrder and type 2 softDeleteOrder, both with info.id; any other type
        // shows a toast and returns without sending a request.
        val disposable = when (type) {
            1 -> api().deleteOrder(info.id)
            2 -> api().softDeleteOrder(info.id)
            else -> null
        } ?: run {
            ToastUtils.show("获取数据出错， 请刷新重试")
            return
        }
        request(
            disposable,
            {
                // Errors go to NoOpErrorCallback, so a failed delete leaves the view untouched.
                view?.removeOrderDone(info)
            },
            NoOpErrorCallback,
            true
        )
    }

    override fun handleDeleteScs(info: OrdersDetailBean) {
        val list = view?.getOrderList()
        list ?: return
        // Large lists are trimmed through RemoveOrderEmitter on the main thread
        if (list.size > 2000) {
            val emitter = RemoveOrderEmitter(list, info)
            // Both handlers call refreshOrders, so the view is redrawn whether the removal
            // succeeds or throws.
            addDisposable(
                Flowable.create(emitter, BackpressureStrategy.BUFFER)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { view?.refreshOrders() },
                        { view?.refreshOrders() }
                    )
            )
        } else {
            // Lists of 2000 or fewer entries are edited in place: with info at index 1 of 3 items,
            // removeAt(1) runs, while a missing info gives -1 and nothing is removed.
            val indexOf = list.indexOf(info)
            val lastIndex = list.lastIndex
            if (indexOf >= 0 && lastIndex >= indexOf) {
                view?.removeAt(indexOf)
            }
        }
    }

    object NoOpErrorCallback : BasePresenter.ErrorCallback {
        override fun onError(s: String?) {
        }
    }

    class RemoveOrderEmitter(
        private val list: MutableList<OrdersDetailBean>,
        private val bean: OrdersDetailBean
    ) : FlowableOnSubscribe<Boolean> {

        @Throws(Exception::class)
        override fun subscribe(emitter: FlowableEmitter<Boolean>) {
            // Removes the first entry equal to bean from the view's list, then emits one true and
            // completes.
            val indexOf = list.indexOf(bean)
            list.removeAt(indexOf)
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

}

/*
 * Loads the user's haggle product list page by page and refreshes single entries in the view's
 * adapter list after fetching their detail. API calls go through BasePresenter.subscribe with
 * success and error callbacks that forward to the view. For one item, the presenter finds its
 * position in the adapter list. On success it replaces the entry, and on failure it sets the
 * item's status to 4. It then redraws that row, or the whole list when the item isn't found or the
 * list is null. Lists longer than sizeToAsync are searched on an io thread, with the result
 * delivered on the main thread.
 */
package com.zalletia.hobay.function.application.zero.haggle.myhaggle

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MyHaggleProductPresenter : BasePresenter<MyHaggleProduct.View2>(), MyHaggleProduct.Presenter {

    // Above this many items the position lookup runs off the main thread
    private val sizeToAsync = 1000

    override fun getData(page: Int, refresh: Boolean) {
        // Pages hold 10 items. The trailing flag is true only for a first load without refresh:
        // page=1, refresh=false gives true, while page=2 or refresh=true gives false.
        super.subscribe(hobayApi.queryMyCutProducts(page, 10), object : SuccessCallback2<RspSearchInfo<RspMyHaggleListItem>?> {
            override fun onSuccess(c: RspSearchInfo<RspMyHaggleListItem>?) {
                onSuccessInfo(c)
            }

            fun onSuccessInfo(info: RspSearchInfo<RspMyHaggleListItem>?) {
                view?.getDataScs(page, info?.result)
            }

        }, object : ErrorCallback {
            override fun onError(s: String?) {
                view?.getDataFail(page)
            }
        }, !refresh && page == 1)
    }

    override fun getSingleProductInfo(item: RspMyHaggleListItem) {
        super.subscribe(hobayApi.getCutProductDetail(item.secretId), object : SuccessCallback2<RspMyHaggleListItem> {
            override fun onSuccess(c: RspMyHaggleListItem) {
                onSuccessItem(c)
            }

            fun onSuccessItem(c: RspMyHaggleListItem) {
                val list = view?.getAdapterData()
                if (list == null) {
                    view?.refreshAll()
                    return
                }
                // With 1001 or more entries the indexOf search, which compares by equals, goes
                // through getPosAsyn rather than running inline.
                if (list.size > sizeToAsync) {
                    getPosAsyn(item, list, { i ->
                        if (i < 0 || list.lastIndex < i) {
                            view?.refreshAll()
                        } else {
                            // Writes the fetched detail into the list returned by getAdapterData,
                            // then redraws only that row.
                            list[i] = c
                            view?.refreshByPos(i)
                        }

                    }, {
                        view?.refreshAll()
                    })
                } else {
                    // indexOf returns -1 when no entry equals item, and that case falls through to
                    // refreshAll.
                    val indexOf = list.indexOf(item)
                    if (indexOf < 0 || list.lastIndex < indexOf) {
                        view?.refreshAll()
                    } else {
                        list[indexOf] = c
                        view?.refreshByPos(indexOf)
                    }
                }
            }
        }, object : ErrorCallback {
            override fun onError(s: String?) {
                onErrorItem(s)
            }

            fun onErrorItem(s: String?) {
                // Only the passed item's status changes here. No list entry is replaced; the
                // matching row is just redrawn.
                item.status = 4
                val list = view?.getAdapterData()
                if (list == null) {
                    view?.refreshAll()
                    return
                }
                if (list.size > sizeToAsync) {
                    getPosAsyn(item, list, { i ->
                        refreshPos(i, list.lastIndex)
                    }, {
                        view?.refreshAll()
                    })
                } else {
                    val indexOf = list.indexOf(item)
                    refreshPos(indexOf, list.lastIndex)
                }
            }
        }, false, false, "")
    }

    /**
     * For example, pos=-1 or pos=5 with lastIndex=3 redraws everything, while pos=2 redraws only
     * row 2.
     */
    private fun refreshPos(pos: Int, lastIndex: Int) {
        if (pos < 0 || lastIndex < pos) {
            view?.refreshAll()
        } else {
            view?.refreshByPos(pos)
        }
    }

    /**
     * Emits exactly one value, the item's index or -1, and then completes.
     */
    private class IndexSource(private val list: List<RspMyHaggleListItem>, private val item: RspMyHaggleListItem) : FlowableOnSubscribe<Int> {
        override fun subscribe(e: FlowableEmitter<Int>) {
            e.onNext(list.indexOf(item))
            e.onComplete()
        }
    }

    private class SuccessConsumer(private val scs: (Int) -> Unit) : Consumer<Int> {
        override fun accept(t: Int) {
            handleValue(t)
        }

        fun handleValue(value: Int) {
            scs(value)
        }

    }

    /**
     * The throwable is ignored; any error just triggers the fail callback.
     */
    private class ErrorConsumer(private val fail: () -> Unit) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleError(t)
        }

        fun handleError(e: Throwable) {
            fail()
        }
    }

    /**
     * The search runs on Schedulers.io, and both callbacks run on the Android main thread so they
     * can touch the view. The subscription is handed to BasePresenter.subscribe.
     */
    private fun getPosAsyn(item: RspMyHaggleListItem, data: MutableList<RspMyHaggleListItem>, scs: (Int) -> Unit, fail: () -> Unit) {
        super.subscribe(Flowable.create(IndexSource(data, item), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuccessConsumer(scs), ErrorConsumer(fail)))
    }
}

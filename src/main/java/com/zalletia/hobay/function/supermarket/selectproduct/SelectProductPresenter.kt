/*
 * Loads pages of products for selection, either without a storage id or filtered by one storage
 * id, and submits the ids of the chosen products. Each load checks for a keyword and reports to
 * loadSearchSuccess if there is one, or to loadSuccess if not. Failures go to loadError. Every
 * callback receives the same paging flag, worked out from the page number. All requests go through
 * the inherited request helper and hobayApi, with a fixed page size of 10, and results reach the
 * view held in mView.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.BasePresenter.ErrorCallback
import com.zalletia.hobay.base.presenter.BasePresenter.SuccessCallback
import com.zalletia.hobay.base.presenter.BasePresenter.SuccessCallback2
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.PublishStorage
import com.zalletia.hobay.data.response.supermarket.SelectProductBean

class SelectProductPresenter(v: SelectProductContract.IView) :
    RxPresenterKT<SelectProductContract.IView>(
        v
    ) {
    //载入商品列表，有关键字时按关键字搜索
    fun loadSearch(text: String?, page: Int) {
        // Loading is shown before the keyword check, so both the search request and the plain
        // request start with it.
        showLoading()

        // Page 2 or higher gives isMore true. Page 1, 0 or a negative page gives false. The flag
        // is passed unchanged to every view callback of this load.
        val isMore = page > 1

        // Null or empty text takes the plain branch, which sends null as the keyword.
        // Whitespace-only text such as " " counts as text and is searched.
        if (hasText(text)) {
            // The last argument, isMore.not(), is true only for a first-page load, so later pages
            // make the request with that flag false.
            request(
                hobayApi.queryNonStorageProducts(page, 10, text),
                object : SuccessCallback2<RspSearchInfo<SelectProductBean>> {
                    override fun onSuccess(obj: RspSearchInfo<SelectProductBean>) {
                        handleResult(obj as RspSearchInfo<SelectProductBean>)
                    }

                    fun handleResult(info: RspSearchInfo<SelectProductBean>) {
                        mView.loadSearchSuccess(info, isMore)
                    }
                },
                object : ErrorCallback {
                    // The error message is dropped, so the view learns only whether the failed
                    // load was a first page or a later one.
                    override fun onError(msg: String) {
                        mView.loadError(isMore)
                    }
                }, isMore.not()
            )
        } else {
            request(
                hobayApi.queryNonStorageProducts(page, 10, null),
                object : SuccessCallback2<RspSearchInfo<SelectProductBean>> {
                    override fun onSuccess(obj: RspSearchInfo<SelectProductBean>) {
                        handleResult(obj as RspSearchInfo<SelectProductBean>)
                    }

                    fun handleResult(info: RspSearchInfo<SelectProductBean>) {
                        mView.loadSuccess(info, isMore)
                    }
                },
                object : ErrorCallback {
                    override fun onError(msg: String) {
                        mView.loadError(isMore)
                    }
                }, isMore.not()
            )
        }
    }

    //载入指定仓库的商品结果
    fun loadStorage(text: String?, storageId: Long?, page: Int) {

        // A null storage id returns before showLoading, so no request is made and no view callback
        // runs.
        storageId ?: return

        showLoading()

        val isMore = page > 1

        // This splits the same way as loadSearch, but both branches also pass storageId to
        // queryStorageProducts.
        if (hasText(text)) {
            request(
                hobayApi.queryStorageProducts(page, 10, text, storageId),
                object : SuccessCallback2<RspSearchInfo<SelectProductBean>> {
                    override fun onSuccess(obj: RspSearchInfo<SelectProductBean>) {
                        handleResult(obj as RspSearchInfo<SelectProductBean>)
                    }

                    fun handleResult(info: RspSearchInfo<SelectProductBean>) {
                        mView.loadSearchSuccess(info, isMore)
                    }
                },
                object : ErrorCallback {
                    override fun onError(msg: String) {
                        mView.loadError(isMore)
                    }
                }, isMore.not()
            )
        } else {
            request(
                hobayApi.queryStorageProducts(page, 10, null, storageId),
                object : SuccessCallback2<RspSearchInfo<SelectProductBean>> {
                    override fun onSuccess(obj: RspSearchInfo<SelectProductBean>) {
                        handleResult(obj as RspSearchInfo<SelectProductBean>)
                    }

                    fun handleResult(info: RspSearchInfo<SelectProductBean>) {
                        mView.loadSuccess(info, isMore)
                    }
                },
                object : ErrorCallback {
                    override fun onError(msg: String) {
                        mView.loadError(isMore)
                    }
                }, isMore.not()
            )
        }
    }


    fun hasText(text: String?): Boolean {
        // This is true for any non-null, non-empty string, because TextUtils.isEmpty treats null
        // as empty.
        return TextUtils.isEmpty(text).not()
    }

    /**
     * 提交选择的商品
     */
    fun submitSelection(selectData: ArrayList<SelectProductBean>, id: Long?) {
        // Without an id nothing is sent, so submitSuccess never fires.
        id ?: return
        // Only each bean's id goes into PublishStorage, and an empty selection still posts an
        // empty list. No ErrorCallback is passed, and the last flag is always true here.
        request(
            hobayApi.submitToStorage(PublishStorage(id, selectData.map { data -> data.id })),
            object : SuccessCallback {
                override fun onSuccess() {
                    mView.submitSuccess()
                }
            }, true
        )
    }

}

/*
 * Serves the sign-up screens through SupermarketApplyContract. Each method sends one model request
 * through RxPresenter.request or subscribe and passes the result to the matching view callback.
 * The storageId field is read only by getApplyList, so it must be set before that call. canSubmit
 * is the only state shared across calls, and only save uses it.
 */
package com.zalletia.hobay.function.supermarket.apply

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.utils.ToastUtils

class SupermarketApplyPresenter(v: SupermarketApplyContract.IView) : RxPresenter<SupermarketApplyContract.IView>(v),
        SupermarketApplyContract.Presenter {

    /**
     * Defaults to 0, so getApplyList queries storage 0 if the field was never set.
     */
    var storageId: Long = 0
    // Guards against submitting the same application twice while a request is running
    private var canSubmit = true

    override fun getCheckInfo(storageId: Long) {
        super.request(model.getSignFeedback(storageId), object : RxPresenter.SuccessCallback2<MarketMemberInfoBean> {
            override fun onSuccess(t: MarketMemberInfoBean?) {
                mView.getCheckInfoSuccess(t)
            }

        }, true)
    }

    override fun save(bean: MarketMemberInfoBean) {

        // The flag is reset only in the error callback, so after a successful save every later
        // call on this presenter only shows the submit_ing toast.
        if (canSubmit) {
            canSubmit = false
            super.subscribe(model.saveStorageUser(bean), object : RxPresenter.SuccessCallback {
                override fun onSuccess() {
                    mView.saveSuccess()
                }
            }, object : RxPresenter.ErrorCallback {
                override fun onError(errMsg: String?) {
                    canSubmit = true
                }
            }, true)
        } else {
            ToastUtils.show(R.string.submit_ing)
        }

    }

    override fun cancel(storageId: Long) {

        val apiRequest = ApiRequest<Any>()
        apiRequest.successNoDataCallback = object : RxPresenter.SuccessCallback {
            override fun onSuccess() {
                mView.cancelSuccess()
            }

        }

        apiRequest.stateCallback = object : RxPresenter.OnOtherStateCallBack {
            override fun onOtherState(key: String?, msg: String?) {
                // Only the state key "ST_100001" is handled, by pressing back on the host
                // activity; other keys are ignored.
                when (key) {
                    "ST_100001" -> {
                        mView.getHostActivity().onBackPressed()
                    }
                }
            }

        }

        super.request(model.cancelStorageUser(storageId), apiRequest)
    }

    override fun getApplyList(page: Int) {
        // Pages hold 10 items. Only page 1 passes true as the last argument, and every later page
        // (for example page 2) passes true as the view's second argument.
        super.request(model.queryOwnerSignedStorageUsers(storageId, page, 10), object : RxPresenter.SuccessCallback2<RspSearchInfo<MarketMemberManageResp>> {
            override fun onSuccess(t: RspSearchInfo<MarketMemberManageResp>?) {
                mView.showSearchList(t, page > 1)
            }

        }, object : RxPresenter.ErrorCallback {
            override fun onError(errMsg: String?) {
                mView.showLoadError(page > 1)
            }

        }, page == 1)
    }

    override fun applyInfo(storageId: Long, userId: Long) {
        super.request(model.getStorageUserById(storageId, userId), object : RxPresenter.SuccessCallback2<MarketMemberManageResp> {
            override fun onSuccess(t: MarketMemberManageResp?) {
                // The response may be null and is forwarded to the view unchanged.
                mView.applyInfoSuccess(t)
            }

        }, true)
    }
}

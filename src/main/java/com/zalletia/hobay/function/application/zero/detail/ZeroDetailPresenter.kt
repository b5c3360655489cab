/*
 * Drives a bargain product detail screen for one secretId. It loads the detail through hobayApi,
 * shows it in the view and keeps the latest copy in resp. After a successful self cut or address
 * update, it reloads the detail with isDialog false. The other calls pass their results to caller
 * lambdas through small adapter classes that cast the untyped response. It holds at most one
 * running SecondTimer, which is cancelled when the view detaches.
 */
package com.zalletia.hobay.function.application.zero.detail

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail
import com.zalletia.hobay.data.response.zero.RspForwardNote
import com.zalletia.hobay.data.response.zero.RspHobayShare
import com.zalletia.hobay.function.application.auction.hall.SecondTimer

/**
 * The constructor secretId is used only by the detail load and the address update; hobayCut,
 * cutByMyself and hobayShareBySecretId use their own secretId argument, which may differ.
 */
class ZeroDetailPresenter(val secretId: String) : RxPresenter<IZeroDetail.View>(), IZeroDetail.Presenter {
    /**
     * Stays null until the first successful detail load, and is assigned after the view has been
     * shown the data.
     */
    var resp: RspBargainUserProductDetail? = null

    var timer: SecondTimer? = null

    /**
     * TYPE is not checked at compile time, so the cast assumes the stream emits a Double; any
     * other type fails at the cast.
     */
    private class DoubleCallback<TYPE>(private val callBack: (Double) -> Unit) : RxPresenter.SuccessCallback2<TYPE> {
        override fun onSuccess(resp: TYPE) = onDoubleLoaded(resp as Double)
        fun onDoubleLoaded(double: Double) = callBack(double)
    }

    private class ForwardNoteCallback<TYPE>(private val callBack: (RspForwardNote) -> Unit) : RxPresenter.SuccessCallback2<TYPE> {
        override fun onSuccess(resp: TYPE) = onForwardNoteLoaded(resp as RspForwardNote)
        fun onForwardNoteLoaded(resp: RspForwardNote) = callBack(resp)
    }

    /**
     * Adapts the two lambdas to SecondTimer.SecondInterface so setTimer can take plain functions.
     */
    private class SecondTimerCallback(private val callback: (time: Long) -> Unit,
                                      private val finishCallback: () -> Unit) : SecondTimer.SecondInterface {
        override fun onSecondTimerTick(millisUntilFinished: Long) = callback(millisUntilFinished)
        override fun onSecondTimerFinish() = finishCallback()
    }

    private class AddressCallback<TYPE>(private val callBack: (DefaultAddressResponse) -> Unit) : RxPresenter.SuccessCallback2<TYPE> {
        override fun onSuccess(resp: TYPE) = onAddressLoaded(resp as DefaultAddressResponse)
        fun onAddressLoaded(resp: DefaultAddressResponse) = callBack(resp)
    }

    /**
     * Cancels the timer before the base detach so no further ticks run once the view is gone, and
     * drops the reference.
     */
    override fun detachView() {
        timer?.cancelTimer()
        timer = null
        super.detachView()
    }

    fun setTimer(millisInFuture: Long, callback: (time: Long) -> Unit, finishCallback: () -> Unit) {
        val secondInterface = SecondTimerCallback(callback, finishCallback)
        // Cancels any earlier timer first, so only the newest countdown and its callbacks stay
        // active.
        timer?.cancelTimer()
        timer = SecondTimer(millisInFuture, secondInterface)
        timer?.start()
    }

    override fun no_getBargainUserProductDetailBySecretId(isDialog: Boolean) {
        val s = object : RxPresenter.SuccessCallback2<RspBargainUserProductDetail> {
            override fun onSuccess(resp: RspBargainUserProductDetail) = onLoaded(resp)

            private fun onLoaded(resp: RspBargainUserProductDetail) {
                view?.showDetail(resp)
                this@ZeroDetailPresenter.resp = resp
            }
        }
        subscribe(hobayApi.getBargainUserProductDetail(secretId), s, isDialog)
    }

    override fun hobayCut(secretId: String, amount: Double, isDialog: Boolean, callBack: (Double) -> Unit) {

        subscribe(hobayApi.getHobayCut(secretId, amount), DoubleCallback(callBack), isDialog)
    }

    override fun cutByMyself(secretId: String, isDialog: Boolean) {

        val s = object : RxPresenter.SuccessCallback2<Double> {
            override fun onSuccess(resp: Double) = onLoaded(resp)
            private fun onLoaded(resp: Double) {
                view?.showCut(resp)
                // Reloads the detail so the view and resp reflect the cut, passing false for
                // isDialog on this follow-up load.
                no_getBargainUserProductDetailBySecretId(false)
            }
        }
        subscribe(hobayApi.cutByMyself(secretId), s, isDialog)
    }

    override fun getAddressById(addressId: Long, isDialog: Boolean, callBack: (DefaultAddressResponse) -> Unit) {
        subscribe(api().getAddress(addressId), AddressCallback(callBack), isDialog)
    }

    override fun updateBarginUserProductAddressId(addressId: Long, isDialog: Boolean) {
        val s = object : RxPresenter.SuccessCallback2<Any> {
            override fun onSuccess(resp: Any) {

                view?.showAddressUpdated()
                // As with the cut, a successful update triggers a detail reload with isDialog
                // false.
                no_getBargainUserProductDetailBySecretId(false)
            }
        }
        subscribe(hobayApi.updateProductAddressId(secretId, addressId), s, isDialog)
    }

    override fun hobayShareBySecretId(secretId: String, isDialog: Boolean, callBack: ((RspHobayShare) -> Unit)?) {
        val s = object : RxPresenter.SuccessCallback2<RspHobayShare> {
            override fun onSuccess(resp: RspHobayShare) = onLoaded(resp)

            private fun onLoaded(resp: RspHobayShare) {
                // invoke returns a non-null Unit when callBack exists, so showShare runs only when
                // callBack is null.
                callBack?.invoke(resp) ?: view?.showShare(resp)
            }
        }
        subscribe(hobayApi.getHobayShare(secretId), s, isDialog)
    }

    override fun getForwardNote(title: String, isDialog: Boolean, callBack: (RspForwardNote) -> Unit) {
        // The note is requested by title; the response is cast to RspForwardNote before reaching
        // callBack.
        subscribe(hobayApi.getForwardNote(title), ForwardNoteCallback(callBack), isDialog)
    }
}

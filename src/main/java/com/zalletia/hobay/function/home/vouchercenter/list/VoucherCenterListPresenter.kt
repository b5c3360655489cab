/*
 * Loads coupon lists, single coupon details and coupon claims through secondApiService and hands
 * each result to the contract view. It also supplies a server time, a countdown timer and
 * navigation to a payment-success screen. Each query method picks an endpoint, builds anonymous
 * success, error or other-state callbacks, and passes them to the inherited subscribe or request
 * helpers. The only state the presenter keeps is the constructor's shopId, which only the shop
 * coupon query reads.
 */
package com.zalletia.hobay.function.home.vouchercenter.list

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.PaySuccessBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp
import com.zalletia.hobay.function.application.auction.hall.SecondTimer
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment
import com.zalletia.hobay.utils.SpHelper

/**
 * shopId defaults to -1 when no shop is given, and that value would then be sent as-is by
 * queryShopPageCouponDetail.
 */
class VoucherCenterListPresenter(val shopId: Long = -1) : RxPresenter<VoucherCenterListContract.View>(), VoucherCenterListContract.Presenter {

    /**
     * The callback always receives a time: the server value on success, or the device clock if the
     * server returns null or the call fails.
     */
    override fun getSystemTime(callback: (time: Long) -> Unit) {
        val request = secondApiService.getSystemTime()
        subscribe(request, SystemTimeSuccessCallback(callback), SystemTimeErrorCallback(callback), false)
    }

    override fun queryShopPageCouponDetail(currentPage: Int, isLogin: Boolean, isDialog: Boolean) {
        // Logged-in and anonymous users hit different endpoints, and both request pages of 10.
        val request = if (isLogin)
            secondApiService.queryStoreCouponDetails(shopId, currentPage, 10)
        else
            secondApiService.queryStoreCouponPage(shopId, currentPage, 10)
        subscribe(request, object : RxPresenter.SuccessCallback2<RspSearchInfo<CouponDetailResp>?> {
            override fun onSuccess(info: RspSearchInfo<CouponDetailResp>?) {
                // currentPage > 1 tells the view whether this page follows an earlier one. Page 1
                // gives false and page 3 gives true. The type is fixed at 0 for the shop list.
                view.queryPageCouponDetailSuccess(info, currentPage > 1, 0)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(msg: String?) {
                view.queryPageCouponDetailError(currentPage > 1, 0)
            }
        }, isDialog)
    }

    override fun queryCouponDetail(type: Int, position: Int, couponId: Long, isDialog: Boolean) {
        val request = secondApiService.queryCouponDetail(couponId)
        // No error callback is passed, so a failed lookup makes no call to the view from this
        // method.
        subscribe(request, object : RxPresenter.SuccessCallback2<CouponDetailResp> {
            override fun onSuccess(resp: CouponDetailResp) {
                view.queryCouponDetail(type,position, resp)
            }
        }, isDialog)
    }

    override fun ownCoupon(position: Int, couponId: Long, isDialog: Boolean, callback: (code: String, msg: String) -> Unit) {
        val request = secondApiService.ownCoupon(couponId)
        // Unlike subscribe, this uses request with a loading text. Both error and other-state
        // paths hide loading, but only the other-state path passes code and msg on to the caller.
        request(request, object : RxPresenter.SuccessCallback {
            override fun onSuccess() {
                view.ownCoupon(position, couponId)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(msg: String?) {
                view.hideLoading()
            }
        }, object : RxPresenter.OnOtherStateCallBack {
            override fun onOtherState(code: String, msg: String) {
                view.hideLoading()
                callback.invoke(code, msg)
            }
        }, "领券中...")
    }

    /**
     * This works the same way as ownCoupon, except that success carries a CouponFeeResp to the
     * view and the call goes through subscribe.
     */
    override fun ownCouponWithFee(position: Int, couponId: Long, isDialog: Boolean, callback: (code: String, msg: String) -> Unit) {
        val request = secondApiService.ownCouponWithFee(couponId)
        subscribe(request, object : RxPresenter.SuccessCallback2<CouponFeeResp> {
            override fun onSuccess(resp: CouponFeeResp) {
                view.ownCouponWithFee(position, couponId, resp)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(msg: String?) {
                view.hideLoading()
            }
        }, object : RxPresenter.OnOtherStateCallBack {
            override fun onOtherState(code: String, msg: String) {
                view.hideLoading()
                callback.invoke(code, msg)
            }
        }, "领券中...")
    }

    override fun queryPageCouponDetail(type: Int, currentPage: Int, isLogin: Boolean, isDialog: Boolean) {
        val request = if (isLogin)
            // The type is sent with the request and echoed back to the view. This lets results and
            // errors be matched to the list they belong to.
            secondApiService.queryCouponDetails(type, currentPage, 10)
        else
            secondApiService.queryCouponDetailList(type, currentPage, 10)
        subscribe(request, object : RxPresenter.SuccessCallback2<RspSearchInfo<CouponDetailResp>?> {
            override fun onSuccess(info: RspSearchInfo<CouponDetailResp>?) {
                view.queryPageCouponDetailSuccess(info, currentPage > 1, type)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(msg: String?) {
                view.queryPageCouponDetailError(currentPage > 1, type)
            }
        }, isDialog)
    }

    /**
     * Any earlier timer is cancelled before a new one replaces it. The caller should keep the
     * returned timer and pass it back on the next call, so that two timers never tick into the
     * same callback.
     */
    fun setTimer(pTimer: SecondTimer?, millisInFuture: Long, callback: (time: Long) -> Unit): SecondTimer {
        val secondTimerListener = SecondTimerListener(callback)
        var timer = pTimer
        timer?.cancel()
        timer = SecondTimer(millisInFuture, secondTimerListener)
        timer.start()
        return timer
    }

    private class SystemTimeSuccessCallback(private val callback: (time: Long) -> Unit) : RxPresenter.SuccessCallback2<Long> {
        override fun onSuccess(o: Long?) {
            onTimeReceived(o)
        }

        // Falls back to the device clock when the server returns no time
        fun onTimeReceived(l: Long?) {
            if (l != null) {
                callback.invoke(l)
            } else {
                callback.invoke(System.currentTimeMillis())
            }
        }
    }

    private class SystemTimeErrorCallback(private val callback: (time: Long) -> Unit) : RxPresenter.ErrorCallback {
        override fun onError(msg: String?) {
            callback.invoke(System.currentTimeMillis())
        }
    }

    private class SecondTimerListener(private val callback: (time: Long) -> Unit) : SecondTimer.SecondInterface {
        /**
         * Each tick forwards the remaining milliseconds unchanged to the callback given to
         * setTimer.
         */
        override fun onSecondTimerTick(millisUntilFinished: Long) {
            callback.invoke(millisUntilFinished)
        }

        override fun onSecondTimerFinish() {

        }
    }

    /**
     * This fills a Bundle with the paid amount, the pay type, the button text and a hidden-service
     * flag. It then stores payProductType in SpHelper before opening PayOrderSuccessFragment under
     * the system_hint title.
     */
    fun goOrder(baseActivity: BaseActivity, paybean: PaySuccessBean) {
        val bundle = Bundle()
        bundle.putDouble("confirmOrder", paybean.payAmount)
        bundle.putInt("payMethod", paybean.payMethod.payType)
        bundle.putString("lookOrderText", "查看优惠券")
        bundle.putBoolean("showService", false)
        SpHelper.getInstance().put("payProductType", 5)
        baseActivity.startFragment(baseActivity.getString(R.string.system_hint), PayOrderSuccessFragment::class.java, bundle)
    }
}

/*
 * Loads the recharge options and the give-ratio tiers, creates the service fee order, and reads
 * and saves invoice details for the view. getData sends the option list to the view and stores the
 * ratio tiers as a baseline. confirmRecharge fetches the tiers again, and compare either creates
 * the order at once or first asks the user when the ratio for that amount has changed. The created
 * order goes to onOrderCreated, and saveOrdersInvoice later passes that same order to
 * onInvoiceSaved.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.utils.PriceUtils

class RechargePresenter(v: RechargeContract.View) : RxPresenter<RechargeContract.View>(v), RechargeContract.Presenter {

    /**
     * These are the baseline tiers from getData; while this is null, compare skips the check and
     * creates the order.
     */
    private var mChargeRatio: List<ServiceChargeRatioResp>? = null

    override fun getData() {
        super.request(super.getApi().queryChargeGiveAndTotalRechargeList(), object : RxPresenter.SuccessCallback2<RechargeResp2> {
            override fun onSuccess(result: RechargeResp2) {
                mView.showRechargeInfo(result)
            }

        }, true)

        // The two requests run independently, so their responses may arrive in either order.
        queryGiveRatio(null)
    }

    override fun confirmRecharge(money: Double) {
        // The tiers are fetched fresh at confirm time so that a change since the page loaded can
        // be detected.
        queryGiveRatio(money)
    }

    override fun queryGiveMoney(money: Double) {
        super.request(super.getApi().queryGiveMoney(money), object : RxPresenter.SuccessCallback2<ResultResponse<*>> {
            override fun onSuccess(result: ResultResponse<*>) {
                mView.showGiveMoney(result.chargeGive)
            }

        }, true)
    }

    private fun queryOrder(money: Double) {
        super.request(super.getApi().saveServiceFeeOrders(money), object : RxPresenter.SuccessCallback2<OrderAssociationOrderInfo> {
            override fun onSuccess(result: OrderAssociationOrderInfo) {
                mView.onOrderCreated(result)
            }
        }, true)
    }

    /**
     * A null b means store the tiers as the baseline; a non-null b is the amount to check against
     * them.
     */
    private fun queryGiveRatio(b: Double?) {
        super.request(super.getApi().queryGiveRatio(), object : RxPresenter.SuccessCallback2<ResultResponse<ServiceChargeRatioResp>> {
            override fun onSuccess(result: ResultResponse<ServiceChargeRatioResp>) {
                if (b == null) {
                    mChargeRatio = result.chargeList
                } else {
                    compare(result.chargeList, b)
                }
            }
        }, true)
    }

    // Asks for confirmation when the give ratio for this amount differs from the one loaded first
    private fun compare(list: List<ServiceChargeRatioResp>?, b: Double) {
        if (mChargeRatio == null) {
            queryOrder(b)
            return
        }
        try {
            if (list == null || list.isEmpty()) {
                queryOrder(b)
                return
            }

            // The first tier with min <= b < max matches, and a null max means the tier has no
            // upper bound. For example, with tiers [0,100) and [100,open), b = 150 matches index
            // 1. Its give is compared with the baseline entry at the same index, and an index
            // missing from the baseline throws into the catch, which still creates the order.
            list.forEachIndexed { index, it ->
                if (it.min <= b && (null == it.max || it.max > b)) {
                    if (it.give != mChargeRatio!![index].give) {

                        // The dialog shows the new ratio as a percentage. Cancel calls getData,
                        // which reloads the options and resets the baseline, and confirm creates
                        // the order.
                        SelectDialog(mView.getViewContext())
                                .setDialogTitle(String.format("当前充值服务费赠送比例为%s，是否继续支付？", PriceUtils.formatRatio(it.give, 100.0) + "%"))
                                .setLeftTextRes(R.string.cancel)
                                .setRightTextRes(R.string.confirm)
                                .setLeftClickListener(View.OnClickListener {
                                    getData()
                                })
                                .setRightClickListener(View.OnClickListener {
                                    queryOrder(b)
                                })
                                .show()
                    } else {
                        queryOrder(b)
                    }

                    // Stopping at the first matching tier means each confirm yields at most one
                    // order or one dialog.
                    return
                }
            }
            // When no tier covers the amount, the order is created without asking.
            queryOrder(b)
        } catch (e: Exception) {
            queryOrder(b)
        }
    }

    override fun saveOrUpdateUserInvoice(req: ReqInvoiceInfo?, isDialog: Boolean) {
        // isDialog is passed on to request, and the response is ignored.
        super.request(super.getHobayApi().saveUserInvoice(req), EmptySuccessCallback, isDialog)
    }

    override fun getInvoiceInfo() {
        super.request(super.getHobayApi().queryUserInvoice(), object : RxPresenter.SuccessCallback2<ReqInvoiceInfo> {
            override fun onSuccess(result: ReqInvoiceInfo) {
                mView.showInvoiceInfo(result)
            }
        }, true)
    }

    override fun saveOrdersInvoice(info: ReqInvoiceInfo?, order: OrderAssociationOrderInfo) {
        // The order is passed through unchanged so the view can carry on with it once the invoice
        // is stored.
        super.request(super.getHobayApi().saveOrdersInvoice(info), object : RxPresenter.SuccessCallback2<Any?> {
            override fun onSuccess(result: Any?) {
                mView.onInvoiceSaved(order)
            }
        }, true)
    }

    private object EmptySuccessCallback : RxPresenter.SuccessCallback2<Any?> {
        override fun onSuccess(result: Any?) {
            // Nothing to do once the invoice is saved
        }
    }
}

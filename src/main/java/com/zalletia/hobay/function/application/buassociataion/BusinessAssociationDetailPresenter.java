/*
 * Loads an association's detail and turns a chosen membership offer into a payable order. payOrder
 * chains two calls with RxJava: it first asks for an existing member order, then either reuses it
 * or creates a new one. The result goes to view.goToPay on the main thread, with loading shown
 * before the calls and hidden on completion or error. loadDetail stores the company id for
 * requestDetail to read.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.BaseSubscriber;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;

public class BusinessAssociationDetailPresenter extends BasePresenter<BusinessAssociationDetailContract.View2> implements BusinessAssociationDetailContract.Presenter {

    private String companyId;

    @Override
    public void loadDetail(String companyId) {
        this.companyId = companyId;
        requestDetail();
    }

    private void requestDetail() {
        // Errors reach this subscriber as message strings and are passed on to showToast.
        BaseSubscriber<BusinessAssociationDetailInfo> subscriber = new BaseSubscriber<>(
                info -> onDetailLoaded(info),
                e -> onDetailError(e),
                true,
                null
        );
        super.request(super.getApi().getAssociationWithRecruit(companyId), subscriber);
    }

    private void onDetailLoaded(BusinessAssociationDetailInfo associationDetailInfo) {
        // Only the result part of the response reaches the view.
        view.showDetail(associationDetailInfo.result);
    }

    private void onDetailError(String msg) {
        view.showToast(msg);
    }

    @Override
    public void payOrder(long productId) {
        // The loading dialog is closed by hideLoading when the chain completes, or inside
        // onRequestError, which also handles a failed state found by onPayResult.
        view.showLoading(App.getInstance().getString(R.string.please_wait));
        addDisposable(getApi().getAssociationMember(productId)
                .flatMap(baseBean -> buildPayChain(productId, baseBean))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<BaseBean>) baseBeans -> onPayResult(baseBeans),
                        (io.reactivex.functions.Consumer<Throwable>) throwable -> onRequestError(throwable),
                        () -> hideLoading())
        );
    }

    // Reuses an existing order when one is returned, otherwise creates a new one
    private org.reactivestreams.Publisher buildPayChain(long productId, BaseBean baseBean) throws Exception {
        if (TextUtils.equals("success", baseBean.state)) {
            OrderAssociationOrderInfo orderInfo = (OrderAssociationOrderInfo) baseBean.results;
            if (orderInfo.ordersId != null) {
                return Flowable.just(baseBean);
            } else {
                return getApi().createAssociationOrder(productId);
            }
        } else {
            // A non-success state ends the chain with an error that carries the server message,
            // which onRequestError then shows.
            return Flowable.error(new Throwable(baseBean.message));
        }
    }

    private void onPayResult(BaseBean baseBeans) throws Exception {
        // The response here is either the reused one or the one from createAssociationOrder. A
        // non-success state takes the same error path, so loading is still hidden.
        if (TextUtils.equals("success", baseBeans.state)) {
            OrderAssociationOrderInfo orderInfo = (OrderAssociationOrderInfo) baseBeans.results;
            view.goToPay(orderInfo);
        } else {
            onRequestError(new Throwable(baseBeans.message));
        }
    }

    private void onRequestError(Throwable throwable) throws Exception {
        hideLoading();
        // When the device is offline, a fixed network-error text is shown in place of the
        // throwable's message.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.net_error);
        } else {
            view.showToast(throwable.getMessage());
        }
    }


    @Override
    public void loadOrder(long orderId) {
        // Unlike payOrder, this always calls createAssociationOrder without first checking for an
        // existing order.
        request(getApi().createAssociationOrder(orderId), info -> onOrderLoaded(info), e -> onOrderError(e), true);
    }

    private void onOrderLoaded(OrderAssociationOrderInfo orderInfo) {
        view.goToPay(orderInfo);
    }

    private void onOrderError(String error) {
        view.showToast(error);
    }

    private void hideLoading() {
        view.dismissLoading();
    }
}

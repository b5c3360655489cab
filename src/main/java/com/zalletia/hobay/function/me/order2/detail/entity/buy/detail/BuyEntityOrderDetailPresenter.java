package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * Loads the buyer's order and sends what its buttons ask: remind, cancel, confirm receipt with
 * the pay password, a longer time to receive, the service phone.
 */
public class BuyEntityOrderDetailPresenter extends RxPresenterKT<BuyEntityOrderDetailContract.DetailView> {

    /**
     * @param buyOrSell 1 as the buyer
     */
    public void getOrderDetail(long orderId, int buyOrSell) {
        mView.onLoadStart();
        request(getApi().queryOrderDetail(orderId, buyOrSell), mView::showOrderDetail, mView::onShowError, true);
    }

    public void remindDelivery(long orderId, long sellerUserId, String orderNum) {
        request(getApi().remindSend(orderId, sellerUserId, orderNum), mView::onRemindSuccess, mView::onRemindFailed, null, null);
    }

    public void cancelOrder(long orderId) {
        request(getApi().cancelOrder(orderId), () -> mView.onCancelSuccess(orderId), mView::onCancelOrderFailed, null, null);
    }

    /**
     * OR_100600: the pay password is wrong; OR_100601: the user has none yet.
     */
    public void confirmReceive(long orderId, int payType, long sellerUserId, String payPassword) {
        request(getApi().receiveOrder(orderId, payType, sellerUserId, payPassword), mView::onReceiveSuccess,
                mView::onConfirmReceiveFailed, (code, msg) -> {
                    mView.hideLoading();
                    ToastUtils.show(msg);
                    if ("OR_100600".equals(code)) {
                        mView.onPasswordVerifyFailed();
                    }
                }, null);
    }

    /**
     * @param buyOrSell 1 as the buyer
     */
    public void extendReceive(long orderId, int buyOrSell) {
        request(buyOrSell == 1 ? getApi().delayForBuy(orderId) : getApi().delayForSale(orderId), mView::onDelaySuccess,
                msg -> mView.onDelayReceiveFailed(), null, null);
    }

    public void contactCustomerService() {
        queryPhone("Setting_System_Phone");
    }
}

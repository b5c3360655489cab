/*
 * Loads a sold order's refund into the view and sends the seller's agreement.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.me.refund.entity.buy.RefundDetailContract;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * The seller's side of a refund: loads it and agrees to it with the pay password (OR_100600: the
 * password is wrong).
 */
public class SalesRefundDetail extends BasePresenter<RefundDetailContract.View2> {

    public void loadRefundDetail(long orderId) {
        // Passes only the inner refundApplyDetail to showDetail.
        request(getApi().queryApplyRefund(orderId), (RspRefundDetailInfo info) -> mView.showDetail(info.refundApplyDetail), true);
    }

    public void agreeRefund(String payPassword, ReqAgreeApplyRefundInfo req) {
        // On success it posts event 14 and also reloads here, so a subscribed page loads once from
        // the event and once from this call.
        request(getApi().agreeApplyRefund(payPassword, req), () -> {
            RxBus.getInstance().post(14, true);
            loadRefundDetail(req.orderId);
        }, null, (code, msg) -> {
            // Any error hides the loading state and shows the server's message.
            mView.hideLoading();
            ToastUtils.show(msg);
        }, null);
    }
}

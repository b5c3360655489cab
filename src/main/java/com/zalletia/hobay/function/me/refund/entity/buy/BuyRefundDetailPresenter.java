/*
 * Sends the load and cancel requests through the base request helpers and reports the results to
 * the attached view: the detail goes to showDetail and a successful cancel goes to
 * onCancelSuccess.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;

public class BuyRefundDetailPresenter extends BasePresenter<RefundDetailContract.View2> implements RefundDetailContract.Presenter {
    @Override
    public void loadDetail(long orderId) {
        super.request(getApi().queryApplyRefund(orderId), this::handleDetailResult, true);
    }

    private void handleDetailResult(RspRefundDetailInfo info) {
        // Only the refundApplyDetail part of the response reaches the view, which chooses its
        // fragment from that part's orderType and status.
        mView.showDetail(info.refundApplyDetail);
    }

    @Override
    public void cancelRefund(ReqCancelRefundInfo req) {
        // This uses the variant whose callback takes no result, since success alone tells the view
        // to reload.
        super.requestWithoutResult(getApi().cancelApplyRefund(req), this::handleCancelSuccess, true);
    }

    private void handleCancelSuccess() {
        mView.onCancelSuccess();
    }
}

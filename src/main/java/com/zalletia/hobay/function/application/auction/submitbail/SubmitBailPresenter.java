/*
 * Sends a bail payment and loads the default receiving address for the bail screen, each only when
 * the user is logged in. Each result goes straight to the attached view through its show methods.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;
import com.zalletia.hobay.utils.UserManager;

public class SubmitBailPresenter extends BasePresenter<SubmitBailContract.View2> implements SubmitBailContract.Presenter {

    @Override
    public void submitBail(double bail, long offerUserId, long userId) {
        if (UserManager.getInstance().isLogin()) {
            // A logged-out user gets no request and no callback. The bail, offerUserId and userId
            // values are passed unchanged to enrollAndPay.
            super.request(getHobayApi().enrollAndPay(bail, offerUserId, userId), r -> onSubmitResult(r), e -> onSubmitError(e), true);
        }
    }

    private void onSubmitResult(EnrollAndPayResp res) {
        view.showEnrollResult(res);
    }

    private static void onSubmitError(String error) {
    }

    @Override
    public void loadBailInfo() {
        if (UserManager.getInstance().isLogin()) {
            // Uses getApi() rather than the getHobayApi() client used for the bail submission, and
            // passes no error handler.
            super.request(super.getApi().getDefaultReceivingAddress(), r -> onAddressLoaded(r), true);
        }
    }

    private void onAddressLoaded(DefaultAddressResponse response) {
        view.showDefaultAddress(response);
    }

}

/*
 * Sends SendGiftActivity's requests to the API and turns their replies into view callbacks.
 * searchUser feeds showDebtForm, submitDebt feeds showPayDialog, and sendGift ends in success, an
 * error message or a code-specific callback.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.EncryptUtils;

/**
 * 赠送礼品的 Presenter
 */
public class SendGiftPresenter extends BasePresenter<SendGiftContract.View> implements SendGiftContract.Presenter {

    @Override
    public void searchUser(String phoneNumO) {
        // The phone number is encrypted with a fixed key before it goes into the lookup request.
        String phoneNum = EncryptUtils.encrypt(phoneNumO, "ENCRYPTION_KEY_PLACEHOLDER");
        super.execute(api().getUserByPhone(phoneNum), this::onUserFound, this::onSearchError, true);
    }

    private void onUserFound(RspLoginResponse rsp) {
        mView.showDebtForm(rsp.user);
    }

    private void onSearchError(final String error) {
        mView.showMessage(error);
    }

    @Override
    public void sendGift(ReqSendDebtInfo sendDebtInfo, String password) {
        // This request form takes success, error and result-code handlers plus a loading message
        // shown while it runs.
        super.request(
                api().sendGift(sendDebtInfo, password),
                this::onSendGiftSuccess,
                this::onSendGiftError,
                this::handleSendGiftCode,
                "正在发起送礼..."
        );
    }

    private void onSendGiftSuccess() {
        mView.showSendSuccess();
    }

    private void onSendGiftError(final String error) {
        mView.showErrorMessage(error);
    }

    private void handleSendGiftCode(String code, String message) {

        // Only these three codes cause a view call; any other code falls through and nothing
        // happens.
        switch (code) {
            case "OR_100002":
                mView.showBalanceNotEnoughDialog();
                return;
            case "OR_100001":
                mView.hideBalanceDialog();
                return;
            case "OR_101100":
                mView.onRequestError();
                return;
        }

    }

    @Override
    public void submitDebt(ReqSendDebtInfo sendDebtInfo) {
        // Only the amount cbp is sent to price the fee. The full form is captured so the pay
        // dialog gets it unchanged together with the fee.
        super.execute(super.api().queryCommissionByPayAmount(sendDebtInfo.cbp), rsp -> onSubmitDebtSuccess(sendDebtInfo, rsp), true);
    }

    private void onSubmitDebtSuccess(ReqSendDebtInfo sendDebtInfo, ResultResponse resultResponse) {
        mView.showPayDialog(resultResponse.chargeForOrders, sendDebtInfo);
    }
}

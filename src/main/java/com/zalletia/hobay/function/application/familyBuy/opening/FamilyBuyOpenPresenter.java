/*
 * Drives the family-sharing screen through two server calls: a phone lookup whose user or error
 * goes to the view, and an opening request whose success, failure and server error codes become
 * view calls. Both go through the inherited request method, with each outcome routed by a lambda
 * to a small private handler. Specific error codes are matched as string literals and sent to
 * dedicated view methods.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import com.zalletia.hobay.base.presenter.ApiRequest;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.ToastUtils;

public class FamilyBuyOpenPresenter extends BasePresenter<FamilyBuyContract.View2>
        implements FamilyBuyContract.Presenter {

    @Override
    public void loadUserInfo(String phone) {
        ApiRequest<RspLoginResponse> request = new ApiRequest<>(
                (RspLoginResponse rspLoginResponse) -> saveLoginUser(rspLoginResponse),
                errorMsg -> showError(errorMsg),
                true, null);
        // The state callback receives the server error code; handleLoginError maps two codes to
        // dedicated screens and toasts the message for any other code.
        request.stateCallback = (errCode, errMsg) -> {
            handleLoginError(errCode, errMsg);
        };
        request.showError = false;
        super.request(getApi().checkShareWalletUserPhone(phone), request);
    }

    private void saveLoginUser(RspLoginResponse rspLoginResponse) {
        // Only the user part of the lookup response reaches the view; nothing is stored here.
        mView.showUserInfo(rspLoginResponse.user);
    }

    private void showError(String errorMsg) {
        mView.showLoadError(errorMsg);
    }

    private void handleLoginError(String errCode, String errMsg) {
        switch (errCode) {
            case "OR_102102":
                mView.showBindRequired();
                break;
            case "OR_100027":
                mView.showQuotaExceeded();
                break;
            default:
                ToastUtils.show(errMsg);
                break;
        }
    }


    @Override
    public void openFamilyBuy(ReqFamilyBuyInfo reqFamilyBuy, String code) {
        super.request(getApi().saveMoreShareKinship(reqFamilyBuy, code),
                () -> onOpenSuccess(), errorMsg -> onOpenError(errorMsg),
                (errCode, errMsg) -> {
                    handleOpenError(errCode, errMsg);
                }, " 正在开通亲情共享...");
    }

    private void onOpenSuccess() {
        mView.showOpenSuccess();
    }

    private void onOpenError(String errorMsg) {
        mView.showOpenError(errorMsg);
    }

    /**
     * Only the three listed codes reach a view method; any other code falls through the switch
     * with no effect here.
     */
    private void handleOpenError(String errCode, String errMsg) {
        switch (errCode) {
            case "OR_100001":
                mView.showRealNameRequired();
                break;
            case "OR_100002":
                mView.showPendingReview();
                break;
            case "OR_101100":
                mView.showNoPermission();
                break;
        }
    }

}

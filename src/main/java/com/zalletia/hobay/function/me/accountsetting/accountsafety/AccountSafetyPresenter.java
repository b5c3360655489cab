/*
 * Each method turns one screen action into a single API request and answers through the shared
 * view callbacks, with onSuccess serving all three password changes.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import com.zalletia.hobay.base.presenter.BasePresenter;

/**
 * Sets the pay password after SMS verification, or changes it with the old one.
 */
public class AccountSafetyPresenter extends BasePresenter<AccountSafetyContract.AccountSafetyView>
        implements AccountSafetyContract.Presenter {

    @Override
    public void sendCode() {
        request(getApi().sendVerifyCode(), () -> mView.onCodeSent(), true);
    }

    @Override
    public void resetPayPassword(String code, String payPassword) {
        // The API takes the new password before the code, the reverse of this method's parameters.
        request(getApi().setupPayPassword(payPassword, code), () -> mView.onSuccess(), true);
    }

    @Override
    public void updatePayPassword(String oldPayPassword, String newPayPassword) {
        // The new password goes first here as well, then the old one.
        request(getApi().updatePayPassword(newPayPassword, oldPayPassword), () -> mView.onSuccess(), true);
    }

    /**
     * Changes the login password (both encrypted).
     */
    public void updatePassword(String oldPassword, String newPassword) {
        request(getApi().updatePassword(newPassword, oldPassword), () -> mView.onSuccess(), true);
    }
}

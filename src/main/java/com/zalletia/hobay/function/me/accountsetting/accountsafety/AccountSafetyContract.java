/*
 * Pairs the pay-password screen with its presenter: the presenter sends the SMS code or changes
 * the password, then reports back through onCodeSent or onSuccess.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import com.zalletia.hobay.base.view.BaseView;

public interface AccountSafetyContract {
    interface AccountSafetyView extends BaseView {
        void onCodeSent();

        void onSuccess();
    }

    interface Presenter {
        /**
         * Sends the SMS code to the user's own phone.
         */
        void sendCode();

        void resetPayPassword(String code, String payPassword);

        void updatePayPassword(String oldPayPassword, String newPayPassword);
    }
}

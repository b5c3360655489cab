/*
 * Declares what the self-information screen shows (login info, user info, submit success, an error
 * text) and the single presenter call, which saves feedback.
 */
package com.zalletia.hobay.function.me.accountsetting.selfinfo;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public interface SelfInfoContract {
    interface View2 extends BaseView {
        void showLoginInfo(RspLoginResponse info);

        void showUserInfo(RspUserInfo info);

        void onSubmitSuccess();

        /**
         * Receives the failure text from the saveFeedback error callback.
         */
        void showError(String err);
    }

    interface Presenter {
        void saveFeedback(SaveFeedBackInfo info);
    }
}

/*
 * Ties the view callback that receives a user found by phone to the presenter call that starts the
 * search.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public interface InviteToWhoContract {
    interface View extends BaseView {
        void onUserInfoFound(RspUserInfo userInfo);
    }

    interface Presenter {
        void searchByPhone(String phone);
    }
}

/*
 * View callback for a sent invitation, paired with the presenter call that sends one by phone.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import com.zalletia.hobay.base.view.BaseView;

public interface InviteStaffContract {
    interface View extends BaseView {
        void onInviteSent();
    }

    interface Presenter {
        void sendInvite(String phone);
    }
}

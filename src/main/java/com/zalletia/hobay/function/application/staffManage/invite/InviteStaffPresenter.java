/*
 * Sends a business invitation for a phone number through the API and, once the request succeeds,
 * tells the view.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import com.zalletia.hobay.base.presenter.BasePresenter;

public class InviteStaffPresenter extends BasePresenter<InviteStaffContract.View> implements InviteStaffContract.Presenter {
    @Override
    public void sendInvite(String phone) {
        requestWithoutData(getApi().sendBusinessInvitation(phone), () -> refreshStaffList(), true);
    }

    private void refreshStaffList() {
        view.onInviteSent();
    }
}

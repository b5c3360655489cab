/*
 * Looks up a user by phone number and passes the user object from the response to the view, with
 * the request's progress handling switched on.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.EncryptUtils;

public class InviteToWhoPresenter extends BasePresenter<InviteToWhoContract.View> implements InviteToWhoContract.Presenter {
    @Override
    public void searchByPhone(String phone) {
        // 手机号加密后再查询
        request(getApi().getUserByPhone(EncryptUtils.encrypt(phone, "YOUR_ENCRYPTION_KEY")), response -> onSearchResult(response), true);
    }

    /**
     * Forwards just the user from the response, and the view decides what to open with it.
     */
    private void onSearchResult(RspLoginResponse response) {
        view.onUserInfoFound(response.user);
    }

}

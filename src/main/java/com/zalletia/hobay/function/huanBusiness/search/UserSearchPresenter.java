/*
 * Sends the keyword to the searchUser API and forwards the single response to the view's showUser.
 * Any error text goes to ignoreError and is dropped, so the view hears nothing when a search
 * fails.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;

public class UserSearchPresenter extends BasePresenter<UserSearchContract.View2> implements UserSearchContract.Presenter {

    @Override
    public void searchUser(String s) {
        addSubscription(getHobayApi().searchUser(s), this::showUser, UserSearchPresenter::ignoreError, true);
    }

    private static void ignoreError(String s) {
    }

    private void showUser(UserSerachResp userSearchReq) {
        mView.showUser(userSearchReq);
    }
}

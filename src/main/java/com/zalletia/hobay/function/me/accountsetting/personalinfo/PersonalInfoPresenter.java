/*
 * Loads and updates the user's personal information for the view attached in the constructor.
 * getData fires two independent requests, and the view may get their results in either order. The
 * personal information goes straight to getDataSuccess. The user detail is copied into a new
 * UserVersion.User with picture URL and name and handed to infoSuccess. Updates go through
 * updateInfo, which posts to UPDATE_PATH and then echoes the type and request to updateSuccess.
 * updateUserInfo always tags its update as TYPE_NICKNAME.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo;

import com.zalletia.hobay.base.presenter.BasePresenter2;
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq;
import com.zalletia.hobay.data.response.me.account.UserVersion;

/**
 * The settings header: the certified personal information (company) and the user's picture and
 * name.
 */
public class PersonalInfoPresenter extends BasePresenter2<PersonalInfoContract.View2> implements PersonalInfoContract.Presenter {
    /** What updateUserInfo changes: the nickname. */
    public static final int TYPE_NICKNAME = 1;
    /** The picture, once uploaded. */
    public static final int TYPE_HEAD = 2;
    private static final String UPDATE_PATH = "updatePersonalInfo";


    public PersonalInfoPresenter(PersonalInfoContract.View2 view) {
        attachView(view);
    }

    @Override
    public void getData() {
        loadPersonalInfo();
    }

    @Override
    public void updateInfo(int type, UpdatePersonalReq req) {
        // The view gets back the same type and request, so it can change just that field without
        // reloading. This call passes true as the last argument, while both loads pass false.
        requestAction(getHobayApi().updatePersonalInfo(UPDATE_PATH, req), () -> {
            if (mView != null) mView.updateSuccess(type, req);
        }, true);
    }

    @Override
    public void updateUserInfo(UpdatePersonalReq req) {
        updateInfo(TYPE_NICKNAME, req);
    }

    public void loadPersonalInfo() {
        request(getHobayApi().getPersonalInformation(), info -> {
            if (mView != null && info != null) mView.getDataSuccess(info);
        }, false);
        request(getApi().getUserDetail(), detail -> {
            // Either a detached view or an empty detail skips the callback, and then infoSuccess
            // is never called for this load.
            if (mView == null || detail == null) return;
            UserVersion.User user = new UserVersion.User();
            user.headerUrl = detail.headImage;
            user.name = detail.nickName;
            mView.infoSuccess(user);
        }, false);
    }
}

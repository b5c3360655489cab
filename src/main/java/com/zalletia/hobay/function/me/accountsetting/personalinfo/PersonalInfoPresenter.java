package com.zalletia.hobay.function.me.accountsetting.personalinfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.me.account.UserVersion;

/**
 * The settings header: the certified personal information (company) and the user's picture and
 * name.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View2> {

    public PersonalInfoPresenter(PersonalInfoContract.View2 view) {
        attachView(view);
    }

    public void loadPersonalInfo() {
        request(getHobayApi().getPersonalInformation(), info -> {
            if (mView != null && info != null) mView.getDataSuccess(info);
        }, false);
        request(getApi().getUserDetail(), detail -> {
            if (mView == null || detail == null) return;
            UserVersion.User user = new UserVersion.User();
            user.headerUrl = detail.headImage;
            user.name = detail.nickName;
            mView.infoSuccess(user);
        }, false);
    }
}

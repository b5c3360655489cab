package com.zalletia.hobay.function.me.accountsetting;

import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;

public class AboutWePresenter extends RxPresenterKT<AboutWeContract.View2> implements AboutWeContract.Presenter {

    @Override
    public void checkVersion(String mobile) {
        // These must match CUR_APP_VERSION_CODE and CUR_APP_VERSION_NAME in AboutWeFragment, which
        // compares the reply against 24.
        AppVersionReq req = new AppVersionReq(mobile, 24, "2.5.6");

        request(getApi().getCurrentVersion(req),
                this::handleVersionInfo, this::handleError
                , true);
    }

    private void handleVersionInfo(VersionCodeInfo versionCodeInfo) {
        mView.showVersionInfo(versionCodeInfo);
    }

    private void handleError(String s) {
        mView.showError(s);
    }
}

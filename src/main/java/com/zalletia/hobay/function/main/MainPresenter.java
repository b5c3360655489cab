/*
 * Runs the home screen's network requests through BasePresenter.request and turns their results
 * into view calls or stored state. It covers a version check, product icons kept in App, the user
 * type kept in UserManager, and a refreshed IM signature followed by an IM login.
 */
package com.zalletia.hobay.function.main;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.base.ImHelper;
import com.zalletia.hobay.base.presenter.ApiRequest;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ListProductIconResp;
import com.zalletia.hobay.data.response.user.RspUserTypeInfo;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.utils.UserManager;

public class MainPresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter {
    @Override
    public void checkVersion() {
        String channel = UserManager.getInstance().getChannel();
        // 24 is the app's version code sent to the server; showVersion offers an update only for a
        // higher code.
        AppVersionReq req = new AppVersionReq(channel, 24, "2.5.6");
        super.request(getApi().getCurrentVersion(req),
                result -> handleVersion(result), error -> handleError(error), true);
    }


    private void handleVersion(VersionCodeInfo info) {
        mView.showVersion(info);
    }

    private void handleError(String msg) {
        mView.showNotice(msg);
    }

    @Override
    public void loadProductIcons() {
        // The result replaces the product icons stored in App; no error callback is passed.
        super.request(getApi().queryFeastIcons(), result -> cacheProductIcons(result), null, false, false, "");
    }

    private static void cacheProductIcons(ListProductIconResp result) {
        App.getInstance().setProductIcons(result);
    }

    @Override
    public void loadUserType() {
        ApiRequest<RspUserTypeInfo> apiRequest = new ApiRequest<>();
        apiRequest.showLoading = false;
        apiRequest.showError = false;
        apiRequest.cache = false;
        apiRequest.callback = result -> applyUserType(result);
        // Without a token the request is not sent, and the user type stays as it was.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            super.request(getApi().getCompanyUserType(), apiRequest);
        }
    }

    private static void applyUserType(RspUserTypeInfo result) {
        if (result != null && !TextUtils.isEmpty(result.UserType)) {
            // Known codes map to types 0, 1, 3 and 4; no code maps to 2, and an unknown code
            // leaves the type unchanged.
            switch (result.UserType) {
                case "US_102116":
                    UserManager.getInstance().setUserType(0);
                    break;
                case "US_102117":
                    UserManager.getInstance().setUserType(1);
                    break;
                case "US_102118":
                    UserManager.getInstance().setUserType(3);
                    break;
                case "US_102138":
                    UserManager.getInstance().setUserType(4);
                    break;
            }
        }
    }

    private long lastUserInfoTime;

    @Override
    public void refreshUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            long now = System.currentTimeMillis();
            // Sends at most one request per minute. Example: a refresh at 100000 ms blocks calls
            // before 160000, so a call at 130000 returns early and one at 170000 runs.
            if (now - lastUserInfoTime < 60_000) {
                return;
            }
            lastUserInfoTime = now;
            super.request(getApi().getUserSig(), result -> saveUserSig(result), false);
        }
    }

    private static void saveUserSig(RspUserTypeInfo result) {
        // The new signature is stored first, so it is in place when ImHelper.login runs.
        UserManager.getInstance().setUserSig(result.usersig);
        ImHelper.login();
    }

}

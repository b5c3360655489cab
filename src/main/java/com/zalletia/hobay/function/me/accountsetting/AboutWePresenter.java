/*
 * Fetches the latest version record for a phone number and passes either the result or the error
 * message to the attached view. It also opens the dialer with the service number.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.content.Intent;
import android.net.Uri;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;

public class AboutWePresenter extends RxPresenterKT<AboutWeContract.View2> implements AboutWeContract.Presenter {

    @Override
    public void checkVersion(String mobile) {
        AppVersionReq req = new AppVersionReq(mobile, 24, "2.5.6");

        // Both callbacks go through mView, so a view must be attached when the response is
        // delivered.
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

    /**
     * Dials the customer service number.
     */
    public void contactUs() {
        String phone = mView.getBaseActivity().getString(R.string.service_phone);
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
        mView.getBaseActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}

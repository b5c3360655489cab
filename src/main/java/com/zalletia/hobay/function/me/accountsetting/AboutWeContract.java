/*
 * Pairs the about screen's view, which shows a version result or an error, with a presenter that
 * checks the version for a phone number.
 */
package com.zalletia.hobay.function.me.accountsetting;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;

public class AboutWeContract {
    public interface View2 extends BaseView {
        void showVersionInfo(VersionCodeInfo versionCodeInfo);

        void showError(String s);
    }

    public interface Presenter {
        void checkVersion(String mobile);
    }
}

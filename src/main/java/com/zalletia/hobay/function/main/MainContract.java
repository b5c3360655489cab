/*
 * Pairs the home screen's two view callbacks, a version result and a notice, with the four
 * requests its presenter makes.
 */
package com.zalletia.hobay.function.main;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;

public interface MainContract {
    interface View2 extends BaseView {
        void showVersion(VersionCodeInfo versionCodeInfo);

        void showNotice(String message);

    }

    interface Presenter {

        void checkVersion();

        void loadProductIcons();

        void loadUserType();

        void refreshUserInfo();
    }
}

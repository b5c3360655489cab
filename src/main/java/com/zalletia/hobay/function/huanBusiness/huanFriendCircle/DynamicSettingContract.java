/*
 * Declares the settings screen's view, which displays a loaded DynamicSettingResp, and a callback
 * through which a loader reports that same response.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicSettingResp;

public interface DynamicSettingContract {

    interface SettingView extends BaseView {
        void showSetting(DynamicSettingResp resp);
    }

    interface SettingCallback {
        void onSettingLoaded(DynamicSettingResp resp);

    }

}

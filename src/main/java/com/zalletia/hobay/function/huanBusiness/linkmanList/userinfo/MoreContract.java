/*
 * Pairs the view and presenter of a friend's "more" screen. The presenter sends a phone-visibility
 * setting or a friend deletion, and the view hears each outcome.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;

public interface MoreContract {
    interface MoreView extends BaseView {
        void onDeleteSuccess();

        void showLookPhone(LookPhoneResp lookPhoneResp);
    }

    interface MorePresenterBase {
        void setLookPhone(LookPhoneResp lookPhoneResp);

        void deleteFriend(long userId);
    }
}

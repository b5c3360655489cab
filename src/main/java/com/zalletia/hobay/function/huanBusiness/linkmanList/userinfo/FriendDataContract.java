/*
 * Declares the view side of the friend profile screen, which receives one FriendsInfoResp to
 * display.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;

public interface FriendDataContract {
    interface FriendInfoView extends BaseView {
        void showFriendInfo(FriendsInfoResp info);
    }
}

package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;

/**
 * Sending a friend request.
 */
public interface AddFriendContract {

    interface AddFriendView extends BaseView {
        void onAddFriendSuccess(AddFriendResp resp);
    }

    interface AddFriendPresenterBase {
        /**
         * @param sourceType 1 lets the other user see the phone number, 0 hides it
         * @param reason     the greeting sent with the request
         */
        void addFriend(long userId, int sourceType, String reason);
    }
}

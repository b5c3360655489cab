/*
 * Sends one add-friend request and uses a flag so repeat calls are ignored. addFriend issues the
 * request only while canSubmit is true, and then clears the flag. A success forwards the response
 * to the view. An error sets the flag back so another attempt can go out.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;

/**
 * 添加好友 presenter
 */
public class AddFriendPresenter extends BasePresenter<AddFriendContract.AddFriendView>
        implements AddFriendContract.AddFriendPresenterBase {

    /**
     * Starts true so the first call is sent. After any addFriend call it stays false until the
     * error callback resets it.
     */
    private boolean canSubmit = true;

    @Override
    public void addFriend(long userId, int sourceType, String reason) {
        if (canSubmit){
            request(getHobayApi().publishRelation(userId,sourceType,reason),
                    this::onAddFriendSuccess,
                    this::onAddFriendError,true);
        }
        canSubmit=false;
    }



    private void onAddFriendSuccess(AddFriendResp addFriendResp) {
        mView.onAddFriendSuccess(addFriendResp);

    }

    private void onAddFriendError(String error) {
        canSubmit=true;
    }
}

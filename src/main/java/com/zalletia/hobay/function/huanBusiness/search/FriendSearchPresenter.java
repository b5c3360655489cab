/*
 * Drives the friend-search view through the app API. searchFriends posts a FriendSearchReq and
 * forwards the returned list to showFriends. searchByKeyword encrypts the keyword before sending
 * it and reports success through onInviteSuccess; on a failed state it hides loading only for one
 * specific code.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.ApiRequest;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.utils.EncryptUtils;

import java.util.List;

public class FriendSearchPresenter extends BasePresenter<FriendSearchContract.View2> implements FriendSearchContract.Presenter {

    @Override
    public void searchFriends(FriendSearchReq req) {
        // Errors reach discardMessage, which ignores them, so a failed search gives the view
        // neither a list nor an error.
        addSubscription(getHobayApi().searchFriendPhone(req), this::showFriends, FriendSearchPresenter::discardMessage, true);
    }

    @Override
    public void searchByKeyword(String keyword) {
        keyword = EncryptUtils.encrypt(keyword, "YOUR_ENCRYPTION_KEY");
        // onInvited is the request's callback. stateCallback below handles refusals separately.
        ApiRequest request = new ApiRequest<>(result -> onInvited(), true);
        // Any code other than US_103142 is ignored here, so for those codes this presenter never
        // calls hideLoading.
        request.stateCallback = (code, message) -> onSearchError(code, message);
        super.request(getHobayApi().searchByEncryptedKeyword(keyword), request);
    }

    private void showFriends(List<FriendSearchResp> friendSearchReqList) {
        mView.showFriends(friendSearchReqList);
    }

    private static void discardMessage(String s) {
    }

    private void onSearchError(String code, String message) {
        if (TextUtils.equals(code, "US_103142")) {
            finishLoading();
        }
    }

    /**
     * Any successful response triggers onInviteSuccess; the result value is not read.
     */
    private void onInvited() {
        mView.onInviteSuccess();
    }

    private void finishLoading() {
        mView.hideLoading();
    }
}

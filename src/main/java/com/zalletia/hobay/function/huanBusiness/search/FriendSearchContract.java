/*
 * Pairs the friend-search presenter with its view. The presenter either searches with a
 * FriendSearchReq or sends a keyword; the view receives the result list, a request to stop
 * loading, or notice that the keyword request succeeded.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;

import java.util.List;

public interface FriendSearchContract {

    interface Presenter {
        void searchFriends(FriendSearchReq req);

        void searchByKeyword(String keyword);
    }

    interface View2 extends BaseView {

        void showFriends(List<FriendSearchResp> search);

        void hideLoading();

        /**
         * The invitation to the tapped row's phone went out.
         */
        void onInviteSuccess();
    }
}

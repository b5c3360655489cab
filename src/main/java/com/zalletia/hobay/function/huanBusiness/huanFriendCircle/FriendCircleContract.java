/*
 * Pairs the feed screen's view with its presenter. Each presenter call takes the row position, and
 * comment deletion also takes a group position. The matching view callback hands those same
 * numbers back, so the screen can update the affected entry without reloading the list. List
 * loading reports either the full response or an error.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;

public interface FriendCircleContract {

    interface FriendCircleView extends BaseView {
        void showDynamicList(DynamicListResp resp);

        void showListError();

        void showLikeResult(int position, int likeStatus);

        void showCommentResult(CommentResp resp, int position);

        void showDeleteMessageResult(int position, int groupPosition);

        void showDeleteSuccess(int dyPosition);

    }

    interface FriendCirclePresenterApi {
        void loadDynamicList(DynamicListReq req, boolean validate);

        void likeDynamic(long dynamicId, int likeStatus, int position, int dynamicStatus);

        void sendComment(CommentRep req, int position);

        void deleteMessage(long messageId, int position, int groupPosition);

        void deleteDynamic(long dynamicId, int position);
    }

}

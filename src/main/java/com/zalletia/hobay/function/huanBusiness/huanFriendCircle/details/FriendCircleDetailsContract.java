/*
 * Pairs the requests the post-details presenter accepts with the callbacks its view receives:
 * loading a post, liking, sending, listing and deleting comments, and deleting the post. Each
 * action has a matching show method that FriendCircleDetailsPresenter calls on success.
 * showRequestError is called for one specific error code of the detail load.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface FriendCircleDetailsContract {

    interface FriendCircleDetailsActions {
        void loadDetails(HuanFriendDetailsReq detailsReq);

        /**
         * addType is not sent to the server. FriendCircleDetailsPresenter hands it back unchanged
         * through showLikeStatus.
         */
        void updateLikeStatus(long id, int status, int addType);

        void sendComment(CommentRep friendCircleReq);

        void loadComments(long circleId, int page);

        void deleteComment(long friendCircleId, int position);

        void deleteDynamic(long friendCircleId);


    }

    interface FriendCircleDetailsView extends BaseView {
        void showDetail(DynamicListResp.DynamicDetaiListBean data);

        void showLikeStatus(int addType);

        void showCommentSent(CommentResp friendCircleResp);

        void showComments(RspSearchInfo<CommentListResp> data);

        void showCommentDeleted(int position);

        void showDynamicDeleted();

        void showRequestError();

    }
}

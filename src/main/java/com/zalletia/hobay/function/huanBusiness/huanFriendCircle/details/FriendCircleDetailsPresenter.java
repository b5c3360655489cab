/*
 * Carries out the post-details requests through BasePresenter.request and forwards each successful
 * result to the attached view's matching show method. Detail loading uses an ApiRequest with
 * loading hidden and a state callback that reacts to a single error code. The other calls pass
 * success and error callbacks directly. Values the view needs back, such as the like type or a
 * comment's list position, are captured in lambdas rather than read from the response.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.ApiRequest;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DeleteMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.HuanBusiness.IsLikeResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class FriendCircleDetailsPresenter extends BasePresenter<FriendCircleDetailsContract.FriendCircleDetailsView>
        implements FriendCircleDetailsContract.FriendCircleDetailsActions {
    @Override
    public void loadDetails(HuanFriendDetailsReq req) {
        ApiRequest options = new ApiRequest<>();
        options.callback = (SuccessCallback2<DynamicListResp.DynamicDetaiListBean>) this::onDetailLoaded;
        // Error codes other than the one matched in handleApiError produce no view call, so the
        // screen keeps its current state.
        options.stateCallback = this::handleApiError;
        options.showLoading = false;
        request(getHobayApi().getDynamicDetail(req), options);
    }

    private void onDetailLoaded(DynamicListResp.DynamicDetaiListBean dynamicDetaiListBean) {
        view.showDetail(dynamicDetaiListBean);
    }

    private void handleApiError(String code, String msg) {
        switch (code) {
            case "US_106182":
                view.showRequestError();
                break;
            default:
        }
    }

    @Override
    public void updateLikeStatus(long dynamicId, int type, int likeType) {
        // The view receives the likeType the caller passed in. The IsLikeResp body is not read, so
        // the UI follows the request rather than the server's reply.
        request(getHobayApi().publishLike(dynamicId, type),
                (SuccessCallback2<IsLikeResp>) resp -> onLikeStatusLoaded(likeType, resp),
                (ErrorCallback) FriendCircleDetailsPresenter::onLikeError);
    }

    private void onLikeStatusLoaded(int likeType, IsLikeResp isLikeResp) {
        view.showLikeStatus(likeType);
    }

    /**
     * This handler is empty, like the other error handlers here, so a failed request leaves the
     * view untouched.
     */
    private static void onLikeError(String code) {

    }

    @Override
    public void sendComment(CommentRep commentRep) {
        request(getHobayApi().publishComment(commentRep),
                (SuccessCallback2<CommentResp>) this::onCommentSent,
                (ErrorCallback) FriendCircleDetailsPresenter::onSendCommentError);
    }

    private void onCommentSent(CommentResp commentResp) {
        view.showCommentSent(commentResp);
    }

    private static void onSendCommentError(String code) {

    }

    @Override
    public void loadComments(long circleId, int page) {
        // Comments are fetched ten per page, and page is passed through as given.
        request(getHobayApi().getDynamicDetailComments(circleId, page, 10),
                (SuccessCallback2<RspSearchInfo<CommentListResp>>) this::onCommentsLoaded,
                (ErrorCallback) FriendCircleDetailsPresenter::onLoadCommentsError);
    }

    private void onCommentsLoaded(RspSearchInfo<CommentListResp> data) {
        view.showComments(data);
    }

    private static void onLoadCommentsError(String code) {
    }

    @Override
    public void deleteComment(long friendCircleId, int position) {

        // position is captured so that showCommentDeleted can remove that row, while the server
        // call only needs the id. The trailing false is forwarded to request unchanged.
        request(getHobayApi().deleteMessage(friendCircleId),
                resp -> onCommentDeleted(position, resp),
                FriendCircleDetailsPresenter::onDeleteCommentError, false);
    }

    private void onCommentDeleted(int position, DeleteMessageResp deleteMessageResp) {
        view.showCommentDeleted(position);
    }

    private static void onDeleteCommentError(String code) {
    }

    @Override
    public void deleteDynamic(long friendCircleId) {
        request(getHobayApi().deleteDynamic(friendCircleId),
                this::onDynamicDeleted,
                FriendCircleDetailsPresenter::onDeleteDynamicError, false);
    }

    private void onDynamicDeleted() {
        view.showDynamicDeleted();
    }

    private static void onDeleteDynamicError(String code) {
    }

}

/*
 * Sends the feed's network calls through the base presenter's request helper and routes each
 * result back to the view. The list call passes its validate flag through, while the two delete
 * calls pass false. Success handlers forward the caller's position numbers rather than response
 * contents, apart from the list and comment responses. The view decides how to update the affected
 * row.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DeleteMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.HuanBusiness.IsLikeResp;

public class FriendCirclePresenter extends BasePresenter<FriendCircleContract.FriendCircleView>
        implements FriendCircleContract.FriendCirclePresenterApi {

    @Override
    public void loadDynamicList(DynamicListReq req, boolean validate) {
        // validate is handed unchanged to the base request helper.
        request(getHobayApi().getDynamicList(req), this::onDynamicListLoaded, this::onListError, validate);
    }

    private void onDynamicListLoaded(DynamicListResp resp) {
        view.showDynamicList(resp);
    }

    private void onListError(String s) {
        view.showListError();
    }

    @Override
    public void likeDynamic(long dynamicId, int likeStatus, int position, int dynamicStatus) {
        // On success the view receives the row position and dynamicStatus; likeStatus goes only to
        // the server, and the IsLikeResp body is not read.
        request(getHobayApi().publishLike(dynamicId, likeStatus), (SuccessCallback2<IsLikeResp>) resp -> onLikeSuccess(position, dynamicStatus, resp),
                (ErrorCallback) FriendCirclePresenter::onLikeFailed);
    }


    private void onLikeSuccess(int position, int dynamicStatus, IsLikeResp resp) {
        view.showLikeResult(position, dynamicStatus);
    }

    private static void onLikeFailed(String s) {

    }

    @Override
    public void sendComment(CommentRep req, int position) {
        // The position is captured in the lambda so the returned comment can be matched to its
        // row.
        request(getHobayApi().publishComment(req), (SuccessCallback2<CommentResp>) resp -> onCommentSuccess(position, resp),
                (ErrorCallback) FriendCirclePresenter::onCommentFailed);
    }

    private void onCommentSuccess(int position, CommentResp resp) {
        view.showCommentResult(resp, position);
    }

    private static void onCommentFailed(String s) {
    }

    @Override
    public void deleteMessage(long messageId, int position, int groupPosition) {
        // The response reaches the success handler, but only the two positions are passed on to
        // the view.
        request(getHobayApi().deleteMessage(messageId),
                resp -> onDeleteMessageSuccess(position, groupPosition, resp),
                FriendCirclePresenter::onDeleteMessageFailed,
                false);
    }

    private void onDeleteMessageSuccess(int position, int groupPosition, DeleteMessageResp resp) {
        view.showDeleteMessageResult(position, groupPosition);
    }

    private static void onDeleteMessageFailed(String s) {

    }

    @Override
    public void deleteDynamic(long dynamicId, int position) {
        // This success callback takes no response value; only the position is forwarded.
        request(getHobayApi().deleteDynamic(dynamicId),
                () -> onDeleteSuccess(position),
                FriendCirclePresenter::onDeleteDynamicFailed,
                false);
    }

    private static void onDeleteDynamicFailed(String s) {

    }

    private void onDeleteSuccess(int dyPosition) {
        view.showDeleteSuccess(dyPosition);
    }

}

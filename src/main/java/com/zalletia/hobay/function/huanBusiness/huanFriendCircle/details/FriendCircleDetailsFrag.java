/*
 * Shows one friend-circle post with its comments in a list, with DetailsHeaderHolder as the
 * header, comment rows below it and an emoji input panel for writing. initView reads the post id
 * from the arguments and wires up the list, header and panel, and loadData asks the presenter for
 * the details. Results arrive through the view methods below, which update the adapter or the
 * header in place rather than reloading. User actions go out as presenter calls: liking,
 * commenting, replying, and deleting a comment or the whole post. The input panel's tag holds the
 * object last opened for, so half-typed text survives reopening the panel for the same target.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.handelsdelegation.communication.EmojeInputPanel;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleDetailsFrag extends BaseFragment implements CommonActivity.EventListener, CommonActivity.BackPressHandler, FriendCircleDetailsContract.FriendCircleDetailsView {

    @BindView(R.id.rcy_friend_circle_details)
    RecyclerView mRcyFriendCircleDetails;

    @BindView(R.id.emoji_panel)
    EmojeInputPanel inputPanel;
    /**
     * Post id from the arguments, used for loading, commenting and deleting the post.
     */
    private long friendCircleId;

    List<CommentListResp> comments;

    private CommentAdapter adapter;

    private int page = 1;
    private FriendCircleDetailsPresenter presenter;
    private DetailsHeaderHolder headerHolder;

    @Override
    public void initView() {
        FragmentActivity activity = super.getActivity();
        if (activity != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input panel at the
            // bottom stays visible.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Without arguments there is no post id, so setup stops after a toast.
        Bundle bundle = getArguments();
        if (bundle == null) {
            ToastUtils.show("获取数据出错, 请重试");
            return;
        }

        friendCircleId = bundle.getLong("args_friend_circle_id");
        mRcyFriendCircleDetails.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommentAdapter();
        // initHeader adds the header to adapter, so adapter must exist first.
        initHeader();
        mRcyFriendCircleDetails.setAdapter(adapter);
        comments = new ArrayList<>();
        // Touching the list closes an open input panel; returning false lets the list still scroll
        // and handle taps.
        mRcyFriendCircleDetails.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (inputPanel.isOpen()) {
                    inputPanel.hide();
                }
            }
            return false;
        });
        // Taps on user names inside comment text open that user's profile.
        adapter.replyListener = (userId, v) -> openUser(userId, v);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
    }

    private void openUser(Long userId, Object v) {
        FriendDataFrag.start(userId, mActivity);
    }

    /**
     * Handles taps on parts of a comment row: the name or avatar opens the author's profile, and
     * the content opens the input panel to reply.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CommentAdapter) {
            DynamicListResp.DynamicDetaiListBean.MessageVoBean data = (DynamicListResp.DynamicDetaiListBean.MessageVoBean) this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.name:
                case R.id.headPortrait:
                    FriendDataFrag.start(data.userId, mActivity);
                    break;
                case R.id.content:
                    if (view instanceof TextView) {
                        TextView content = (TextView) view;
                        // a text selection is in progress, so this tap is not a reply
                        if (content.getSelectionStart() != -1 || content.getSelectionEnd() != -1) {
                            return;
                        }
                        CommentRep rep = new CommentRep();
                        // Replying to one's own comment sends detailsId -1, the same value used
                        // for a comment on the post itself; otherwise detailsId is the comment's
                        // messageId.
                        if (data.userId == UserManager.getInstance().getUserId()) {
                            rep.detailsId = -1L;
                        } else {
                            rep.detailsId = data.messageId;
                        }
                        rep.dynamicId = friendCircleId;
                        rep.userId = UserManager.getInstance().getUserId();

                        inputPanel.setVisibility(View.VISIBLE);
                        // clearText gets true only when the panel was last opened for a different
                        // target, so a half-written reply to the same comment is kept.
                        Object previousTag = inputPanel.getTag();
                        inputPanel
                                .hint("回复 " + data.nickename + ":")
                                .clearText(previousTag != data)
                                .setOnSendListener(content1 -> {
                                    sendComment(rep, content1);
                                }).closeEmoji();
                        inputPanel.setTag(data);
                    }
                    break;
            }
        }
    }

    private void sendComment(CommentRep rep, String content) {
        rep.content = content;
        presenter.sendComment(rep);
    }

    /**
     * A long press asks for confirmation before deleting; returning true consumes the long press.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CommentAdapter) {
            SelectDialog dialog = new SelectDialog(mActivity)
                    .setDialogTitle((CharSequence) "确认删除?")
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm);
            DynamicListResp.DynamicDetaiListBean.MessageVoBean data = (DynamicListResp.DynamicDetaiListBean.MessageVoBean) this.adapter.getData().get(position);
            dialog.setRightClickListener(v -> deleteComment(data, position, v)).show();
        }
        return true;
    }

    /**
     * Only comments with delete == 1 are sent for removal. The position goes along so that
     * showCommentDeleted can later remove that same row.
     */
    private void deleteComment(DynamicListResp.DynamicDetaiListBean.MessageVoBean data, int position, View v) {
        if (data.delete == 1) {
            presenter.deleteComment(data.messageId, position);
        } else {
            ToastUtils.show("只能删除自己的评论");
        }
    }

    /**
     * Creates the header and connects its popup. The like entry sends the opposite of the current
     * state (2 when isLike is 1, otherwise 1) plus the current isLike. The comment entry opens the
     * input panel for a top-level comment with detailsId -1 and an empty hint.
     */
    private void initHeader() {
        headerHolder = new DetailsHeaderHolder(mRcyFriendCircleDetails);
        headerHolder.setPopupListener((v, bean, helper) -> {
            helper.dismiss();
            switch (v.getId()) {
                case R.id.ll_like:
                    if (bean.isLike == 1) {
                        presenter.updateLikeStatus(bean.dynamicVo.id, 2, bean.isLike);
                    } else {
                        presenter.updateLikeStatus(bean.dynamicVo.id, 1, bean.isLike);
                    }
                    break;
                case R.id.ll_comment:
                    CommentRep rep = new CommentRep();
                    rep.dynamicId = bean.dynamicVo.id;
                    rep.detailsId = -1L;
                    rep.userId = UserManager.getInstance().getUserId();

                    inputPanel.setVisibility(View.VISIBLE);
                    Object previousTag = inputPanel.getTag();
                    inputPanel
                            .hint("")
                            .clearText(previousTag != bean)
                            .setOnSendListener(content1 -> {
                                sendDynamicComment(rep, content1);
                            }).closeEmoji();
                    inputPanel.setTag(bean);
                    break;
            }
        });
        headerHolder.clickListener = (userId, v) -> openUserProfile(userId, v);
        headerHolder.setDeleteListener(v -> deleteDynamic(v));
        adapter.addHeaderView(headerHolder.headerView);
        // Keeps the header visible while the empty view shows, for example when the post has no
        // comments.
        adapter.setHeaderAndEmpty(true);

    }

    private void sendDynamicComment(CommentRep rep, String content) {
        rep.content = content;
        presenter.sendComment(rep);
    }

    private void openUserProfile(Long userId, Object v) {
        FriendDataFrag.start(userId, mActivity);
    }

    private void deleteDynamic(View v) {
        presenter.deleteDynamic(friendCircleId);
    }

    @Override
    public void loadData() {
        HuanFriendDetailsReq req = new HuanFriendDetailsReq();
        req.dynamicId = friendCircleId;
        presenter.loadDetails(req);
    }

    /**
     * Comments replace the list only when there are some, so an empty result leaves the list
     * alone. updateDivider runs after bind because bind's showLikes sets the divider from the
     * likes; the final divider state therefore follows the comment count.
     */
    @Override
    public void showDetail(DynamicListResp.DynamicDetaiListBean detail) {
        if (detail == null) {
            return;
        }
        if (detail.messageVo != null && detail.messageVo.size() != 0) {
            adapter.setNewData(detail.messageVo);
        }
        headerHolder.bind(detail);
        headerHolder.updateDivider(detail.messageVo == null ? 0 : detail.messageVo.size());
    }

    /**
     * The status goes straight to updateLikes, which reads 2 as liked.
     */
    @Override
    public void showLikeStatus(int status) {
        headerHolder.updateLikes(status);
    }

    @Override
    public void showComments(RspSearchInfo<CommentListResp> info) {

    }

    /**
     * Appends the new comment, built from the response, to the end of the list without reloading.
     * delete is set to 1 so the writer can delete it at once, and the response's detailsId becomes
     * replyUserId.
     */
    @Override
    public void showCommentSent(CommentResp response) {
        DynamicListResp.DynamicDetaiListBean.MessageVoBean comment = new DynamicListResp.DynamicDetaiListBean.MessageVoBean();

        comment.content = response.content;
        comment.messageId = response.messageId;
        comment.nickename = response.nickename;
        comment.replyNickname = response.replyNickname;
        comment.replyUserId = response.detailsId;
        comment.date = response.date;
        comment.headPortrait = response.headPortrait;
        comment.userId = response.userId;
        comment.delete = 1;
        adapter.addData(comment);
    }

    /**
     * position is the value that deleteComment passed to presenter.deleteComment.
     */
    @Override
    public void showCommentDeleted(int position) {
        adapter.remove(position);
    }

    @Override
    public void showDynamicDeleted() {
        // event 28 tells other pages that this dynamic is gone
        RxBus.getInstance().post(28, 0);
        closePage();
    }

    /**
     * Shows a dialog that closes the page on confirm. Behind it, the header is removed and an
     * empty view takes its place.
     */
    @Override
    public void showRequestError() {
        TipDialog dialog = new TipDialog(mActivity);
        dialog.setDialogTitle((CharSequence) "该条信息已被删除,无法查看");
        dialog.setConfirmText("确定");
        dialog.setConfirmClickListener(v -> onDialogConfirm(v));
        dialog.show();
        adapter.removeAllHeaderView();
        View emptyView = View.inflate(mActivity, R.layout.empty, null);
        TextView tips = emptyView.findViewById(R.id.tv_empty_desc);
        tips.setText("焕友圈已删除");
        adapter.setEmptyView(emptyView);
    }

    private void onDialogConfirm(View v) {
        closePage();
    }

    /**
     * The presenter is kept in a field because the click handlers and loadData call it directly.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new FriendCircleDetailsPresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Back first closes an open input panel and consumes the press; otherwise it returns false so
     * the activity handles back.
     */
    @Override
    public boolean onBackPressed() {
        if (inputPanel.isOpen()) {
            inputPanel.hide();
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_friend_circle_details;
    }

}

/*
 * Shows a full-screen bottom dialog listing the replies to one floor of a post, with a comment
 * panel for replying to the floor author or to a commenter. open records the reply target and asks
 * the presenter for page 1. Results come back through showComments: it appends while a load-more
 * is in progress, and otherwise replaces the list and shows the dialog. Pages hold 20 items, and a
 * shorter page ends paging. Emojis and the send listener are read once when the views are first
 * built, so they must be set before the first show.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.MoreCommentAdapter;
import com.zalletia.hobay.function.handelsdelegation.communication.binder.CommentBinder;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentDialog extends Dialog {
    @BindView(cn.tanpinhui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(cn.tanpinhui.R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.comment_panel)
    CommentPanelView mCommentPanel;

    private MoreCommentAdapter commentAdapter; //评论适配器
    /**
     * Stays -1 until showComments sets it; addComment uses it to ignore comments for other posts.
     */
    private long postId = -1;
    /**
     * Set to -1 when open receives a null id; it is sent as part of the floor-author reply target.
     */
    private long applyId;

    /**
     * Replaced wholesale by the list passed to showComments rather than copied into.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private CommentPanelView.SendCommentListener sendCommentListener;
    private CommentBinder.OnCommentUserClickListener userClickListener;
    private final BarterCommunicationPresenter presenter;
    /**
     * Shown in the title as the floor number; it stays -1 if the dialog is shown before open.
     */
    private long floor = -1;
    private boolean commentDisabled;
    private long commentCount;
    private List<String> emojiList;
    private int sourceType;

    public MoreCommentDialog(Context context, BarterCommunicationPresenter presenter) {
        super(context, R.style.CommentStyle);
        this.presenter = presenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }

        // The window fills the screen, so taps on the root outside any consuming child view
        // dismiss through dismissOnClick, which goes through the overridden dismiss.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_more_comment, null);
        super.setContentView(view);
        view.setOnClickListener(this::dismissOnClick);
        ButterKnife.bind(this);
        super.setCanceledOnTouchOutside(true);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        // The top margin pushes the title down so the visible panel covers the lower 85%. For
        // example, a 2000 px screen with a 60 px status bar gives (int)(2000 - 1700) - 60 = 240.
        layoutParams.topMargin = (int) (DensityUtils.getDisplayMetrics().heightPixels - 0.85 * DensityUtils.getDisplayMetrics().heightPixels) - DensityUtils.getStatusBarHeight();
        mTvTitle.setLayoutParams(layoutParams);

        // The emoji picker is enabled only if a non-empty list was passed to setEmojis before
        // onCreate runs.
        mCommentPanel.setExtrasEnabled(false);
        if (emojiList != null && emojiList.size() != 0) {
            mCommentPanel.setEmojiEnable(true);
            mCommentPanel.setEmojis(emojiList);
        } else {
            mCommentPanel.setEmojiEnable(false);
        }

        setupAdapter();
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    /**
     * The first call wires the adapter, its listeners and the send listener; later calls only
     * replace the data. Both paths then reset paging, the title and the reply target.
     */
    private void setupAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new MoreCommentAdapter(comments);
            commentAdapter.setClickListener(userClickListener);
            commentAdapter.setOnItemChildClickListener(this::onItemChildClick);
            commentAdapter.setOnLoadMoreListener(this::loadMore, mRvComment);
            mRvComment.setAdapter(commentAdapter);
            mRvComment.setLayoutManager(new LinearLayoutManager(getContext()));
            mCommentPanel.setOnSendCommentClickListener(sendCommentListener);
        } else {
            commentAdapter.setNewData(comments);
        }

        // A first page with fewer than 20 items, for example 12, means there is nothing more, so
        // load-more is switched off at once.
        if (comments.size() < 20) {
            commentAdapter.loadMoreEnd();
        }

        mTvTitle.setText(String.format("第%d楼的回复", floor));
        // When comments are enabled, each refresh resets the panel to reply to the floor author,
        // using type 1 with applyId and postId.
        if (commentDisabled) {
            mCommentPanel.setVisibility(View.GONE);
        } else {
            // 回复楼主
            mCommentPanel.setReplyTarget("楼主", new SendingApplyInfo(1, applyId, postId, sourceType));
            mCommentPanel.setTextHint("回复楼主");
        }

    }

    /**
     * Clicking a comment's text retargets the reply to that commenter; clicking the name hands the
     * user id to the listener.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        CommentBean commentBean = commentAdapter.getItem(i);
        switch (view.getId()) {
            case cn.tanpinhui.R.id.tv_content:
                // 评论回复
                if (commentDisabled) return;
                TextView textView = (TextView) view;
                // Both selection ends are -1 only when no text is selected, so a tap made while
                // selecting text does not change the reply target.
                if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1) {
                    // Type 3 carries the commenter's user id instead of applyId.
                    SendingApplyInfo info = new SendingApplyInfo(3, commentBean.userId, postId, sourceType);
                    mCommentPanel.setReplyTarget(commentBean.userName, info);
                }
                break;
            case cn.tanpinhui.R.id.tv_name:
                // 查看他的资料
                if (userClickListener != null) {
                    userClickListener.onCommentUserClick(commentBean.userId, null);
                }
                break;
        }
    }

    private void loadMore() {
        // Integer division picks the next page from what is loaded: 40 items gives 40/20 + 1 = 3,
        // and 45 items also gives page 3.
        int page = commentAdapter.getData().size() / 20 + 1;
        // The result arrives in showComments while the adapter is still loading, so it is appended
        // rather than replacing the list.
        presenter.loadComments(postId, page, true);
    }

    @OnClick(cn.tanpinhui.R.id.iv_delete)
    public void onViewClicked() {
        if (FastClickUtils.getInstance().isFastClick()) return;
        dismiss();
    }

    public MoreCommentDialog setSendCommentListener(CommentPanelView.SendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
        return this;
    }

    public MoreCommentDialog setOnCommentUserClickListener(CommentBinder.OnCommentUserClickListener onCommentUserClickListener) {
        this.userClickListener = onCommentUserClickListener;
        return this;
    }

    /**
     * Only stores the header and reply data and requests page 1; the dialog appears when
     * showComments delivers that page.
     */
    public void open(long postId, long replies, Long applyId, int sourceType, long floor) {
        this.applyId = applyId == null ? -1 : applyId;
        this.sourceType = sourceType;
        this.floor = floor;
        if (this.postId == postId) {
            int res = this.commentCount < replies ? -1 : this.commentCount == replies ? 0 : 1;
        }

        this.commentCount = replies;

        presenter.loadComments(postId, 1, false);
    }

    /**
     * If the comment panel is expanded, the first dismiss only collapses it and a second call
     * closes the dialog.
     */
    @Override
    public void dismiss() {
        if (mCommentPanel != null
                && mCommentPanel.isExpanded()) {
            mCommentPanel.collapse();
        } else {
            super.dismiss();
        }

    }

    /**
     * Null comments and comments for another post are ignored. The scroll is posted so it runs
     * after the adapter has laid out the new row.
     */
    public void addComment(long postId, CommentBean comment) {
        if (this.postId == postId) {
            if (comment != null) {
                commentAdapter.addData(comment);
                commentCount = commentAdapter.getData().size();

                mRvComment.post(this::scrollToBottom);
            }
        }
    }

    private void scrollToBottom() {
        mRvComment.scrollToPosition(this.commentAdapter.getItemCount() - 1);
    }

    public void setEmojis(List<String> emojis) {
        this.emojiList = emojis;
    }

    /**
     * Only load-more failures are reported to the adapter; a failed first page leaves the dialog
     * unchanged.
     */
    public void onLoadError(String error, boolean loadMore) {
        if (loadMore) commentAdapter.loadMoreFail();
    }

    /**
     * A load-more in progress decides the branch: an empty page ends paging, and a page shorter
     * than 20 completes and then ends it. Otherwise the list and post id are replaced and the
     * dialog is shown, and a first show runs onCreate, which calls setupAdapter.
     */
    public void showComments(long postId, List<CommentBean> comment) {
        if (commentAdapter != null
                && commentAdapter.isLoading()) {
            if (comment == null || comment.size() == 0) {
                commentAdapter.loadMoreEnd();
                return;
            }

            commentAdapter.addData(comment);
            commentAdapter.loadMoreComplete();
            if (comment.size() < 20) {
                commentAdapter.loadMoreEnd();
            }

        } else {

            this.postId = postId;
            this.comments = comment;
            if (mRvComment != null) {
                setupAdapter();
            }

            super.show();
        }
    }

    /**
     * Takes effect at the next setupAdapter call and on the next text click.
     */
    public void setCommentDisabled(boolean commentDisabled) {
        this.commentDisabled = commentDisabled;
    }
}

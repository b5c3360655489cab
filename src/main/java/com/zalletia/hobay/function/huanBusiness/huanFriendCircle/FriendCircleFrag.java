/*
 * Shows the friend circle as a paged list and keeps each row in step with the like, comment and
 * delete calls made through FriendCirclePresenter. load records the page it asks for in the shared
 * page field, and the list answers arrive in showDynamicList or showListError, which read that
 * field to replace the list, append to it, or step back. Row actions hand the post's data position
 * to the presenter, and the show...Result callbacks receive a position and patch that post in
 * place, redrawing only its row. Page 1 loads also refresh the unread count on the title row, and
 * RxBus codes 28 and 36 reload the feed or clear that count.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.handelsdelegation.communication.EmojeInputPanel;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.FriendCircleDetailsFrag;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message.DynamicMessageFrag;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish.PublishFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend circle: my posts and my friends', ten a page, newest first. A post's row likes it,
 * answers or deletes one of its comments, deletes it when it is mine, and opens it; the title
 * row publishes a post and opens the likes and comments on mine.
 */
public class FriendCircleFrag extends BaseFragment implements FriendCircleContract.FriendCircleView {
    /**
     * A page shorter than this marks the end of the feed, and showDynamicList then stops
     * load-more.
     */
    private static final int PAGE_SIZE = 10;

    private FriendCirclePresenter presenter;
    private FriendCircleAdapter adapter;
    private RefreshView refresh;
    private EmojeInputPanel inputPanel;
    private TextView messageView;
    /**
     * The page last asked for. load writes it before each request, and the response callbacks read
     * it, so they always act for the most recent load call.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_friend_circle;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field because load and every row action call the presenter directly.
        presenter = new FriendCirclePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        View root = getView();
        refresh = root.findViewById(R.id.refresh);
        inputPanel = root.findViewById(R.id.emoji_panel);
        messageView = root.findViewById(R.id.tv_dynamic_message);
        RecyclerView list = root.findViewById(R.id.rcy_friend_circle);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the system touch slop in pixels for this activity.
        adapter = new FriendCircleAdapter(ViewConfiguration.get(mActivity).getScaledTouchSlop());
        // Taps on names and on the likes count inside a row arrive in onNameClick.
        adapter.detailsView = this::onNameClick;
        adapter.setOnItemClickListener((a, v, position) -> openPost(adapter.getItem(position)));
        // A tap on a picture opens the viewer at that picture's index. It passes a new ArrayList
        // holding the tapped post's picture list, cast on the assumption that the inner adapter
        // holds PictureListBean items.
        adapter.setItemClickListener((a, v, position) -> DynamicLookImgActivity.start(mActivity, position,
                new ArrayList<>((List<DynamicListResp.DynamicDetaiListBean.PictureListBean>) a.getData())));
        adapter.setOnItemChildClickListener(this::onChildClick);
        adapter.setOnItemChildLongClickListener(this::onChildLongClick);
        // Load-more asks for the page after the current one, and showDynamicList appends it.
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.setAdapter(adapter);
        // Pull-to-refresh goes back to page 1, which replaces the list and refreshes the unread
        // count.
        refresh.setOnRefreshListener(() -> load(1));
        root.findViewById(R.id.tv_publish).setOnClickListener(v -> startFragment(getString(R.string.friend_circle_publish), PublishFrag.class));
        messageView.setOnClickListener(v -> startFragment(getString(R.string.friend_circle_messages), DynamicMessageFrag.class));
    }

    @Override
    public void loadData() {
        load(1);
    }

    @Override
    protected void registerEvents() {
        // 28: a post was published or deleted elsewhere; 36: the likes and comments were read
        addSubscription(RxBus.newBuilderWithCode(28).onNext(o -> load(1)).build());
        addSubscription(RxBus.newBuilderWithCode(36).onNext(o -> showUnread(0)).build());
    }

    /**
     * For example, load(3) sets page to 3 and asks for posts 21 to 30, while load(1) also asks
     * again for the unread count.
     */
    private void load(int page) {
        this.page = page;
        DynamicListReq req = new DynamicListReq();
        req.pageNo = page;
        req.pageSize = PAGE_SIZE;
        presenter.loadDynamicList(req, page == 1);
        if (page == 1) {
            // A null count is shown as 0, which shows the plain label.
            presenter.request(presenter.getHobayApi().getUnreadMessageNum(),
                    (BasePresenter.SuccessCallback2<Integer>) num -> showUnread(num == null ? 0 : num), false);
        }
    }

    private void showUnread(int num) {
        // Only a count above zero is shown in the label, so 0 and negative counts both show the
        // plain text.
        messageView.setText(num > 0 ? getString(R.string.friend_circle_messages_num, num) : getString(R.string.friend_circle_messages));
    }

    private void openPost(DynamicListResp.DynamicDetaiListBean post) {
        // A null item, meaning no post at that position, is ignored.
        if (post == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("args_friend_circle_id", post.dynamicVo.id);
        startFragment("详情", FriendCircleDetailsFrag.class, args);
    }

    /**
     * A name opens that user's profile; the likes count (user -1) opens the post.
     */
    private void onNameClick(Long userId, Object v) {
        // The likes-count span sends an adapter position, which counts header views, so the header
        // count is taken off to get the data index. For example, with one header, v = 3 opens item
        // 2.
        if (userId == -1L && v instanceof Integer) {
            openPost(adapter.getItem((Integer) v - adapter.getHeaderLayoutCount()));
        } else {
            FriendDataFrag.start(userId, mActivity);
        }
    }

    private void onChildClick(BaseQuickAdapter a, View view, int position) {
        DynamicListResp.DynamicDetaiListBean post = adapter.getItem(position);
        switch (view.getId()) {
            case R.id.like:
                // Only isLike 1 counts as liked, and any other value is treated as 2. The request
                // asks for the opposite state and carries the old one. For example, isLike 1 gives
                // likeDynamic(id, 2, position, 1), and showLikeResult with wasLiked 1 then removes
                // my like.
                int liked = post.isLike == 1 ? 1 : 2;
                presenter.likeDynamic(post.dynamicVo.id, liked == 1 ? 2 : 1, position, liked);
                break;
            case R.id.img_head:
                FriendDataFrag.start(post.dynamicVo.userId, mActivity);
                break;
            case R.id.delete:
                // The post is deleted only after the right-hand confirm button is tapped.
                new SelectDialog(mActivity).setDialogTitle(getString(R.string.friend_circle_delete_sure))
                        .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                        .setRightClickListener(v -> presenter.deleteDynamic(post.dynamicVo.id, position)).show();
                break;
            case R.id.tv_more_comment:
                openPost(post);
                break;
            case R.id.tv_comment_1:
            case R.id.tv_comment_2:
            case R.id.tv_comment_3:
                // The three comment views map to indexes 0, 1 and 2 of messageVo.
                reply(post, post.messageVo.get(commentIndex(view)), position);
                break;
        }
    }

    private static int commentIndex(View view) {
        // Any other id maps to 2. onChildLongClick relies on this too, since it calls this for any
        // child view.
        return view.getId() == R.id.tv_comment_1 ? 0 : view.getId() == R.id.tv_comment_2 ? 1 : 2;
    }

    /**
     * Answers a comment; answering my own comment answers the post.
     */
    private void reply(DynamicListResp.DynamicDetaiListBean post, DynamicListResp.DynamicDetaiListBean.MessageVoBean comment, int position) {
        CommentRep rep = new CommentRep();
        rep.dynamicId = post.dynamicVo.id;
        rep.userId = UserManager.getInstance().getUserId();
        // When the comment is mine, detailsId -1 makes the reply a comment on the post itself.
        // Otherwise it carries the answered comment's messageId.
        rep.detailsId = comment.userId == rep.userId ? -1L : comment.messageId;
        inputPanel.setVisibility(View.VISIBLE);
        // clearText compares the panel's tag, which is the comment answered last, with this one.
        // Answering the same comment again keeps the draft, and switching comments clears it. The
        // send listener is replaced each time so it captures this request and position.
        inputPanel.hint(comment.userId == rep.userId ? "" : "回复 " + comment.nickename + ":")
                .clearText(inputPanel.getTag() != comment)
                .setOnSendListener(content -> {
                    rep.content = content;
                    presenter.sendComment(rep, position);
                }).closeEmoji();
        // Set only after the clearText check above, so that check still sees the comment answered
        // before.
        inputPanel.setTag(comment);
    }

    private boolean onChildLongClick(BaseQuickAdapter a, View view, int position) {
        DynamicListResp.DynamicDetaiListBean post = adapter.getItem(position);
        int index = commentIndex(view);
        DynamicListResp.DynamicDetaiListBean.MessageVoBean comment = post.messageVo.get(index);
        // Only comments flagged delete == 1 can be deleted. Returning false leaves the long press
        // unconsumed.
        if (comment.delete != 1) {
            return false;
        }
        new SelectDialog(mActivity).setDialogTitle("确认删除?")
                .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                .setRightClickListener(v -> presenter.deleteMessage(comment.messageId, index, position)).show();
        return true;
    }

    @Override
    public void showDynamicList(DynamicListResp resp) {
        // The refresh spinner stops whether the page was the first or a later one.
        refresh.setRefreshing(false);
        // A null response or a null list is handled as an empty page.
        List<DynamicListResp.DynamicDetaiListBean> posts = resp == null || resp.dynamicDetaiList == null
                ? new ArrayList<>() : resp.dynamicDetaiList;
        // Page 1 replaces all rows, and the empty view is set only when that first page has no
        // posts.
        if (page == 1) {
            adapter.setNewData(posts);
            if (posts.isEmpty()) {
                adapter.setEmptyView(R.layout.empty, (RecyclerView) getView().findViewById(R.id.rcy_friend_circle));
            }
        } else {
            adapter.addData(posts);
            adapter.loadMoreComplete();
        }
        // For example, 7 posts on page 3 end load-more, and so does an empty page 1.
        if (posts.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showListError() {
        refresh.setRefreshing(false);
        // If page n fails with n above 1, page is stepped back to n-1, so the next load-more asks
        // for n again. A page 1 failure only stops the spinner.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * wasLiked 2: the post is liked now, 1: no longer.
     */
    @Override
    public void showLikeResult(int position, int wasLiked) {
        DynamicListResp.DynamicDetaiListBean post = adapter.getItem(position);
        // An entry for the current user. remove below takes out an element equal to it by
        // LikesBean's equals.
        DynamicListResp.DynamicDetaiListBean.LikesBean me = new DynamicListResp.DynamicDetaiListBean.LikesBean(
                UserManager.getInstance().getNickname(), UserManager.getInstance().getUserId());
        if (post.likes == null) {
            post.likes = new ArrayList<>();
        }
        if (wasLiked == 2) {
            post.isLike = 1;
            post.likes.add(me);
        } else {
            post.isLike = 2;
            post.likes.remove(me);
        }
        // Data positions leave out header views and adapter positions include them, so the header
        // count is added.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void showCommentResult(CommentResp resp, int position) {
        DynamicListResp.DynamicDetaiListBean post = adapter.getItem(position);
        // The new comment is built from the server's answer and added locally instead of reloading
        // the page. delete = 1 because it is mine, so a long press can remove it.
        DynamicListResp.DynamicDetaiListBean.MessageVoBean comment = new DynamicListResp.DynamicDetaiListBean.MessageVoBean();
        comment.messageId = resp.messageId;
        comment.userId = resp.userId;
        comment.nickename = resp.nickename;
        comment.headPortrait = resp.headPortrait;
        comment.content = resp.content;
        comment.replyUserId = resp.detailsId;
        comment.replyNickname = resp.replyNickname;
        comment.date = resp.date;
        comment.delete = 1;
        if (post.messageVo == null) {
            post.messageVo = new ArrayList<>();
        }
        post.messageVo.add(comment);
        // messageLeft moves together with the messageVo list here and in showDeleteMessageResult.
        post.messageLeft++;
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void showDeleteMessageResult(int position, int groupPosition) {
        DynamicListResp.DynamicDetaiListBean post = adapter.getItem(groupPosition);
        // Removes by index in messageVo, which is the index onChildLongClick sent.
        post.messageVo.remove(position);
        post.messageLeft--;
        adapter.notifyItemChanged(groupPosition + adapter.getHeaderLayoutCount());
    }

    @Override
    public void showDeleteSuccess(int dyPosition) {
        // Removes the post at its data position.
        adapter.remove(dyPosition);
    }
}

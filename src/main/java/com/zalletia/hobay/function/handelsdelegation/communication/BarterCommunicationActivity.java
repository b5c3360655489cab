/*
 * Shows one barter group's board as a flat list in which each floor row is followed by its
 * sub-item rows. The rows are fetched a page at a time through BarterCommunicationPresenter and
 * come back through the View callbacks. The activity builds the presenter from the launching
 * intent's group id, then wires the refresh layout, the comment panel, three dialogs and the
 * adapter, all of which share that presenter. Text sent from the panel or the comments dialog goes
 * through sendComment, which chooses comment or reply from the SendingApplyInfo target. A sent
 * comment or a deleted floor reloads page one, and the page field holds the last page shown so
 * that load-more knows which page to ask for next.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCommunicationAdapter;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCategoryDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCommentDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreProductDialog;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The board of a barter group (交易交流区): a floor per member with the goods he offers, the
 * categories he wants and the first comments; a row opens the comment box aimed at the floor's
 * poster, a comment row's name opens a chat, its body a reply; all goods, all categories and all
 * comments of a floor open in their dialogs; the colonel deletes members' floors. The title bar's
 * right text opens the group's page.
 */
public class BarterCommunicationActivity extends BaseActivity implements BarterCommunicationPresenter.View {
    /**
     * Intent extra keys written by start and read back in createPresenter and initView.
     */
    private static final String ARGS_TITLE = "args_title";
    private static final String ARGS_BARTER_ID = "args_barter_id";

    private BarterCommunicationPresenter presenter;
    private BarterCommunicationAdapter adapter;
    private RefreshView refreshLayout;
    private CommentPanelView commentPanel;
    private MoreCommentDialog moreCommentDialog;
    private MoreProductDialog moreProductDialog;
    private MoreCategoryDialog moreCategoryDialog;
    /**
     * This is -1 when the intent carries no id, and that value is passed unchanged to the
     * presenter and to the group page.
     */
    private long barterId;
    /**
     * Holds the last page handed to showFloors. Load-more asks for page + 1, so the page only
     * advances once a page has actually arrived.
     */
    private int page = 1;

    public static void start(Context context, String title, long barterId) {
        Intent intent = new Intent(context, BarterCommunicationActivity.class);
        intent.putExtra(ARGS_TITLE, title);
        intent.putExtra(ARGS_BARTER_ID, barterId);
        // A non-Activity context, such as the application, can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK; startActivity throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_barter_communication;
    }

    @Override
    protected BasePresenter createPresenter() {
        // initView uses presenter, which is only assigned here, so this method must have run
        // before initView. The group id is read here because the presenter takes it at
        // construction.
        barterId = getIntent().getLongExtra(ARGS_BARTER_ID, -1L);
        presenter = new BarterCommunicationPresenter(barterId);
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(ARGS_TITLE);
        ((TextView) findViewById(R.id.tv_center)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_right).setOnClickListener(v -> DealDetailActivity.start(this, barterId));
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh reloads page one without the loading indicator, and showFloors then
        // replaces every row.
        refreshLayout.setOnRefreshListener(() -> presenter.loadFloors(1, false));

        // A tapped commenter name in the dialog opens a chat keyed by the user id turned into a
        // string. Sending from the dialog takes the same sendComment path as the panel.
        moreCommentDialog = new MoreCommentDialog(this, presenter)
                .setOnCommentUserClickListener((userId, extra) -> ChatAct.start(this, String.valueOf(userId)))
                .setSendCommentListener(this::sendComment);
        moreProductDialog = new MoreProductDialog(this, presenter);
        moreCategoryDialog = new MoreCategoryDialog(this);
        commentPanel = findViewById(R.id.comment_panel);
        commentPanel.setOnSendCommentClickListener(this::sendComment);
        // Emojis are loaded on an IO thread and delivered on the main thread, copied into a new
        // list for the comment dialog. Errors are swallowed, so the dialog simply has no emojis.
        addSubscription(Flowable.create(EmojiLoader.INSTANCE, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emojis -> moreCommentDialog.setEmojis(new ArrayList<>(emojis)), e -> { }));

        RecyclerView recycler = findViewById(R.id.recycler);
        // The adapter gets the title, the presenter, the panel and all three dialogs, so its rows
        // can open them directly.
        adapter = new BarterCommunicationAdapter(new ArrayList<>(), this, title, presenter, commentPanel,
                moreCommentDialog, moreProductDialog, moreCategoryDialog);
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty, recycler);
        // Load-more asks for the page after the last one shown.
        adapter.setOnLoadMoreListener(() -> presenter.loadFloors(page + 1, false), recycler);
    }

    @Override
    protected void initData() {
        // Only the first load shows the loading indicator.
        presenter.loadFloors(1, true);
    }

    /**
     * Sends without a target are dropped. A sendType of 1 comments on the floor itself; any other
     * value replies to info.userId. Both ask for the loading indicator.
     */
    private void sendComment(String text, SendingApplyInfo info) {
        if (info == null) {
            return;
        }
        if (info.sendType == 1) {
            presenter.commentFloor(info.listPosition, info.userId, info.floorId, text, true);
        } else {
            presenter.replyComment(info.listPosition, info.userId, info.floorId, text, true);
        }
    }

    @Override
    public void showFloors(int page, List<RspBarterCommunication> floors) {
        // The page is recorded first so that the next load-more continues from this page, whether
        // the rows are replaced or appended.
        this.page = page;
        refreshLayout.setRefreshing(false);
        List<MultiItemEntity> rows = new ArrayList<>();
        if (floors != null) {
            for (RspBarterCommunication floor : floors) {
                rows.add(floor);
                // Each floor is followed directly by its sub-items. For example, floor A with two
                // sub-items and floor B with none give the rows A, a1, a2, B.
                rows.addAll(floor.getSubItem());
            }
        }
        // Page one, from the first load or a refresh, replaces the rows; any later page is
        // appended.
        if (page == 1) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        // A null list, or fewer floors than FLOOR_PAGE_SIZE (10), ends load-more. Exactly 10
        // floors leaves it open, so after a last full page the next request returns a short page
        // and ends it.
        if (floors == null || floors.size() < BarterCommunicationPresenter.FLOOR_PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showFloorsError(int page) {
        // Only load-more failures are reported to the adapter. A failed page one just stops the
        // spinner and keeps the rows already shown.
        refreshLayout.setRefreshing(false);
        if (page > 1) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showComments(long floorId, List<CommentBean> comments) {
        moreCommentDialog.showComments(floorId, comments);
    }

    @Override
    public void showCommentsError(String msg, boolean loadMore) {
        moreCommentDialog.onLoadError(msg, loadMore);
    }

    @Override
    public void showProducts(long floorId, List<ProductsBean> products) {
        moreProductDialog.show(floorId, products);
    }

    @Override
    public void showCategories(long floorId, List<RspBarterCommunication.CategoryBean> categories) {
        moreCategoryDialog.showCategories(floorId, categories);
    }

    /**
     * The comment joins the floor's replies if they are open, and the board shows it.
     */
    @Override
    public void onCommentSent(int listPosition, long floorId, CommentBean comment) {
        if (moreCommentDialog.isShowing()) {
            moreCommentDialog.addComment(floorId, comment);
        }
        presenter.loadFloors(1, false);
    }

    @Override
    public void onFloorDeleted(int position) {
        // The position is not used; the whole board is reloaded from page one.
        presenter.loadFloors(1, false);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible comment panel, and only leaves the screen once the panel is
        // hidden.
        if (commentPanel.getVisibility() == View.VISIBLE) {
            commentPanel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before the activity is destroyed so that none of them outlives
        // its window.
        moreCommentDialog.dismiss();
        moreProductDialog.dismiss();
        moreCategoryDialog.dismiss();
        super.onDestroy();
    }
}

/*
 * Shows a paged list of interaction messages with pull-to-refresh and load-more. The presenter is
 * created and attached in createPresenter, and loadData requests page 1. Every response comes back
 * through showMessages or showLoadError, which decide whether to replace the list, append to it or
 * end paging. The isRefreshing field is the flag handed to the presenter with each request, and it
 * is reset to true after every response or error.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.FriendCircleDetailsFrag;

import java.util.List;

public class DynamicMessageFrag extends BaseFragment implements DynamicMessageContract.DynamicMessageView {

    private DynamicMessagePresenter presenter;

    @BindView(R.id.rcy_message)
    RecyclerView mRcyMessage;

    @BindView(cn.tanpinhui.R.id.refresh)
    RefreshView mRefresh;

    private DynamicMessageAdapter adapter;

    /**
     * The flag is true for the first load. refresh sets it to false before asking, and load-more
     * always sends false.
     */
    private boolean isRefreshing = true;

    @Override
    public void initViews() {
        adapter = new DynamicMessageAdapter();

        adapter.setOnLoadMoreListener(this::loadMore, mRcyMessage);
        adapter.setOnItemClickListener(this::onItemClick);

        mRcyMessage.setLayoutManager(new LinearLayoutManager(mContext));
        mRcyMessage.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this::refresh);
    }

    private void loadMore() {
        // The next page is derived from the row count at ten rows per page. For example, 20 rows
        // gives 20 / 10 + 1 = page 3.
        int page = adapter.getData().size();
        presenter.loadMessages(page / 10 + 1, false);
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {

        if (quickAdapter instanceof DynamicMessageAdapter) {
            // The row is read from the adapter field, and the instanceof check only gates this
            // branch.
            DynamicMessageResp item = (DynamicMessageResp) adapter.getData().get(position);

            Bundle b = new Bundle();
            // The details screen receives the post id under this argument key.
            b.putLong("args_friend_circle_id", item.dynamicId);
            startFragment("详情", FriendCircleDetailsFrag.class, b);
        }

    }

    private void refresh() {
        isRefreshing = false;
        presenter.loadMessages(1, isRefreshing);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_dynamic_message;
    }

    @Override
    public void loadData() {
        presenter.loadMessages(1, isRefreshing);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DynamicMessagePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showMessages(List<DynamicMessageResp> messages) {
        RxBus.getInstance().post(36, 0);
        mRefresh.setRefreshing(false);
        isRefreshing = true;
        if (adapter.isLoading()) {
            // An empty load-more page ends paging. An empty first page clears the list and shows
            // the empty view.
            if (messages == null || messages.size() == 0) {
                adapter.setEmptyView(R.layout.empty, mRcyMessage);
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(messages);
            adapter.loadMoreComplete();
        } else {
            if (messages == null || messages.size() == 0) {
                adapter.setEmptyView(R.layout.empty, mRcyMessage);
                adapter.setNewData(null);
                return;
            }
            adapter.setNewData(messages);
        }
        // A page shorter than ten rows is taken as the last one. A full page of exactly ten leaves
        // load-more on, so the next request may come back empty.
        if (messages.size() < 10) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void showLoadError() {
        isRefreshing = true;
        mRefresh.setRefreshing(false);
        // Completing and then failing the pending load-more switches the adapter's load-more
        // footer to its failed state.
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
    }
}

/*
 * Lists the barter groups the user has joined, paged ten at a time, with pull-to-refresh and
 * load-more. The fragment asks BarterJoinedPresenter for a page. Page 1 comes back through
 * showList, later pages through showMoreList, and errors through showError with the same load-more
 * flag. Tapping a row opens that group's communication screen with its title and id.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.participate;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationActivity;

import java.util.List;

/**
 * <h1>已参与易货团</h1>
 */
public class ImBarterJoinedFragment extends BaseFragment implements ImBarterJoinContract.BarterJoinView {

    @BindView(R.id.rv_select_goods_setting)
    RecyclerView mRvSelectGoodsSetting;
    @BindView(R.id.refresh_layout)
    RefreshView mRefreshLayout;
    private BarterJoinedAdapter adapter;
    private BarterJoinedPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new BarterJoinedPresenter();
        presenter.attachView(this);
        return presenter;
    }

    private void loadFirstPage() {
        // Pull-to-refresh loads page 1 without the loading indicator; onRefreshData goes through
        // loadPage, which shows it.
        presenter.loadData(1, false, false);
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(() -> loadFirstPage());
        initAdapter();
    }

    private void initAdapter() {
        // Starts with no rows; they arrive through setNewData.
        adapter = new BarterJoinedAdapter(null);
        adapter.setOnLoadMoreListener(this::loadMore, mRvSelectGoodsSetting);
        adapter.setOnItemClickListener(this::onItemClick);
        mRvSelectGoodsSetting.setAdapter(adapter);
        int color = ContextCompat.getColor(getActivity(), com.zalletia.hobay.R.color.bg_divider_line);
        mRvSelectGoodsSetting.setBackgroundColor(color);
    }

    private void loadMore() {
        // The next page number comes from the current count at ten per page: with 20 items, 20 /
        // 10 + 1 requests page 3.
        int page = adapter.getItemCount() / 10 + 1;
        presenter.loadPage(page, true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read through the field, because the callback's adapter parameter shadows
        // that name.
        RspBarterJoinAndCreate createAndCreate = (RspBarterJoinAndCreate) this.adapter.getItem(position);
        BarterCommunicationActivity.start(activity, createAndCreate.title, createAndCreate.id);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_refresh_recycler;
    }

    @Override
    public void onRefreshData() {
        presenter.loadPage(1, false);
    }

    @Override
    public void showList(List<RspBarterJoinAndCreate> data) {
        if (mRefreshLayout.isRefreshingState()) mRefreshLayout.setRefreshing(false);
        // A null or empty first page clears the list and shows the empty layout.
        if (data == null || data.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(com.zalletia.hobay.R.layout.empty);
            return;
        }
        adapter.setNewData(data);
        // Fewer than ten rows matches a last page of the presenter's page size, so load-more is
        // turned off.
        if (data.size() < 10) adapter.loadMoreEnd();
    }

    @Override
    public void showMoreList(List<RspBarterJoinAndCreate> data) {
        // An empty later page ends load-more; loadMoreComplete first clears the loading state.
        if (data == null || data.size() <= 0) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(data);
        adapter.loadMoreComplete();
        if (data.size() < 10) adapter.loadMoreEnd();
    }

    @Override
    public void showError(String e, boolean isLoadMore) {
        // A failed load-more is marked failed. A failed refresh only stops the spinner and keeps
        // the current rows.
        if (isLoadMore) adapter.loadMoreFail();
        else if (mRefreshLayout.isRefreshingState()) mRefreshLayout.setRefreshing(false);
    }
}

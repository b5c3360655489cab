/*
 * Shows the barters the user created as a paged list with pull-to-refresh. loadData and a refresh
 * both ask the presenter for page 1, and reaching the end of the list asks for the next page. The
 * presenter answers through showList, appendList or showError. Pages hold 10 items, so any page
 * with fewer than 10 ends further loading. Tapping a row opens either the communication screen or
 * the detail screen, depending on its status and timing.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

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
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;

import java.util.List;

public class ImCreateFragment extends BaseFragment implements ImCreateContract.View2 {

    @BindView(R.id.rv_select_goods_setting)
    RecyclerView mRvSelectGoodsSetting;
    @BindView(R.id.refresh_layout)
    RefreshView mRefreshLayout;
    private ImCreateAdapter adapter;
    private ImCreatePresenter presenter;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_refresh_recycler;
    }

    /**
     * The presenter is also kept in a field, because the refresh, load-more and first-load paths
     * call it directly.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new ImCreatePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        setupRefresh();
        setupAdapter();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(() -> loadFirstPage());
    }

    private void loadFirstPage() {
        // A refresh passes false as the last flag, whereas loadData goes through loadPage, which
        // passes true for a first page.
        presenter.requestPage(1, false, false);
    }

    private void setupAdapter() {
        // Starts with no data; the first page arrives through showList.
        adapter = new ImCreateAdapter(null);
        adapter.setOnLoadMoreListener(this::loadMore, mRvSelectGoodsSetting);
        adapter.setOnItemClickListener(this::onItemClick);
        mRvSelectGoodsSetting.setAdapter(adapter);
        int color = ContextCompat.getColor(getActivity(), com.zalletia.hobay.R.color.bg_divider_line);
        mRvSelectGoodsSetting.setBackgroundColor(color);
    }

    private void loadMore() {
        // Derives the next page from the rows already shown at 10 per page; for example, 20 rows
        // gives 20 / 10 + 1 = 3.
        int page = adapter.getItemCount() / 10 + 1;
        presenter.loadPage(page, true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RspBarterJoinAndCreate create = (RspBarterJoinAndCreate) adapter.getItem(position);
        // An approved barter (status 1) that has started or ended opens its communication screen
        // by title and id. Every other case opens the detail screen by id.
        switch (create.status) {
            case 1:
                if (create.start() || create.ended()) {
                    BarterCommunicationActivity.start(mActivity, create.title, create.id);
                } else {
                    DealDetailActivity.start(mActivity, create.id);
                }
                break;
            case -2:
            case -3:
            default:
                DealDetailActivity.start(mActivity, create.id);
                break;
            case -1:
                DealDetailActivity.start(mActivity, create.id);
                break;
        }
    }

    @Override
    public void loadData() {
        presenter.loadPage(1, false);
    }

    @Override
    public void showList(List<RspBarterJoinAndCreate> data) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // An empty or null first page clears the list and shows the empty layout instead.
        if (data == null || data.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(com.zalletia.hobay.R.layout.empty);
            return;
        }
        adapter.setNewData(data);
        // A short first page, such as 7 rows, means there is nothing more to load, so load-more is
        // switched off.
        if (data.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void appendList(List<RspBarterJoinAndCreate> data) {
        // loadMoreComplete clears the loading state before loadMoreEnd may mark the end. An empty
        // page ends loading at once.
        if (data != null && data.size() > 0) {
            adapter.addData(data);
            adapter.loadMoreComplete();
            if (data.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        // A failed load-more marks the footer as failed. A failed first load or refresh only stops
        // the refresh spinner.
        if (isLoadMore) {
            adapter.loadMoreFail();
        } else {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }
}

/*
 * Shows a paged list of dishonesty records and opens a detail fragment for the one tapped.
 * loadData asks the presenter for page 1. Scrolling to the end asks for a page computed from the
 * rows already shown. The presenter replies through showData, which hands the page and the adapter
 * to the base fragment, or through showLoadMoreFail.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.general.SpaceItemDecoration;

public class DishonestyListFragment extends BaseFragment implements DishonestyContract.DishonestyViewContract {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private DishonestyAdapter adapter;
    private DishonestyPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new DishonestyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void loadData() {
        presenter.requestData(1);
    }

    @Override
    public void initView() {
        adapter = new DishonestyAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(this::onItemClick);
        mRecycler.addItemDecoration(new SpaceItemDecoration(0));
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
    }

    /**
     * The clicked record goes into a Bundle under DishonestyInfoFragment.EXTRA_DATA, which that
     * fragment reads in loadData. this.adapter is needed because the parameter shadows the field.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(DishonestyInfoFragment.EXTRA_DATA, this.adapter.getData().get(position));
        startFragment("失信人资料", DishonestyInfoFragment.class, bundle);
    }

    private void loadMore() {
        // Derives the next page from the adapter's item count at 10 rows per page. For example, 20
        // rows give 20 / 10 + 1 = 3, and any count from 20 to 29 also gives page 3.
        int itemCount = adapter.getItemCount();
        presenter.requestData(itemCount / 10 + 1);
    }

    public View createEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(com.zalletia.hobay.R.layout.empty_staff_manage, mRecycler, false);
        ((TextView) view.findViewById(R.id.tv_empty_desc)).setText("暂无数据");
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_recycler;
    }

    @Override
    public void showData(RspSearchInfo<DishonestyResp> data, boolean isLoadMore) {
        // isLoadMore comes from the presenter, which marks every page other than 1 as a load-more.
        super.showListData(data, isLoadMore, adapter);
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    public void showLoadMoreError() {
        adapter.loadMoreFail();
    }
}

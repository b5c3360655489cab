/*
 * Shows a pull-to-refresh list of clients with partner status -1 that loads more pages as it
 * scrolls. It requests pages through ClientListPresenter and renders them with ClientAdapter. Page
 * 1 is reloaded on every onStart, on pull-to-refresh and on each RxBus event with code 35, while
 * load-more asks for the page after the rows already shown. showClients uses adapter.isLoading()
 * to tell a load-more reply from a first-page reply, then appends or replaces rows. Tapping a row
 * opens ClientInfoFrag with that client's id.
 */
package com.zalletia.hobay.function.client;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.client.details.ClientInfoFrag;

import java.util.List;

public class UnactivateFrag extends BaseFragment implements ClientListContract.ClientListView {

    @BindView(R.id.rcy_activate)
    RecyclerView mRcyActivate;
    @BindView(cn.tanpinhui.R.id.refresh)
    RefreshView mRefresh;
    Unbinder binding;
    private ClientAdapter adapter;
    private ClientListPresenter presenter;

    @Override
    public void initViews() {
        mRcyActivate.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClientAdapter();
        mRcyActivate.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        mRefresh.setOnRefreshListener(this::refreshList);
        adapter.setOnLoadMoreListener(this::loadMore, mRcyActivate);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter named adapter shadows the field. The check runs on the listener's
        // argument, while the row is read from the field's data.
        if (adapter instanceof ClientAdapter) {
            ClientResp info = this.adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putLong("id", info.id);
            openPage("客户资料", ClientInfoFrag.class, bundle);
        }
    }

    private void refreshList() {
        presenter.loadPage(1, -1);
    }

    private void loadMore() {
        int listSize = adapter.getData().size();
        // Next page comes from the row count and assumes every earlier page was full. For example,
        // 20 rows gives 20 / 10 + 1 = 3.
        presenter.loadPage(listSize / 10 + 1, -1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment replaces the list with a fresh page
        // 1.
        presenter.loadPage(1, -1);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ClientListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_unactivate;
    }

    @Override
    public void showClients(List<ClientResp> clients) {
        mRefresh.setRefreshing(false);
        // isLoading is true only while a load-more request is pending. Otherwise this is a
        // first-page result from start, refresh or the bus event.
        if (adapter.isLoading()) {
            if (clients != null) adapter.addData(clients);
            // Exactly 10 rows keeps load-more open. When the total is a multiple of ten, one more
            // request returns an empty page and then paging ends.
            if (clients != null && clients.size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // A null list, which the presenter sends on error, or an empty first page clears the
            // rows, shows the empty layout and stops load-more.
            if (clients == null || clients.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty, mRcyActivate);
                adapter.loadMoreEnd();
                return;
            }
            adapter.setNewData(clients);
            // A first page with fewer than 10 rows is the whole list, so load-more is shut off at
            // once.
            if (clients.size() < 10) adapter.loadMoreEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views exist only between this bind and the unbind in onDestroyView. After that,
        // mRcyActivate and mRefresh are null.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    protected void requestData() {
        // Each RxBus event with code 35 reloads page 1. The subscription is handed to
        // addSubscription rather than kept here.
        addSubscription(RxBus.newBuilderWithCode(35).onNext(this::reloadFirstPage).subscribe());
    }

    /**
     * The event payload is ignored. Any code-35 event simply triggers the same reload as
     * pull-to-refresh.
     */
    private void reloadFirstPage(Object event) throws Exception {
        presenter.loadPage(1, -1);
    }
}

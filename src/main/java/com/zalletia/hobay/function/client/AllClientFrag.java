/*
 * Fragment listing clients through ClientListPresenter, always passing null as the second argument
 * of loadPage. Page 1 is requested on every onStart, on pull-to-refresh and on the bus event
 * subscribed in requestData. Reaching the list's end requests the next page. showClients appends a
 * page while a load-more is running and otherwise replaces the list, counting 10 rows as a full
 * page.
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

public class AllClientFrag extends BaseFragment implements ClientListContract.ClientListView {
    Unbinder binding;
    @BindView(R.id.rcy_all_client)
    RecyclerView mRcyAllClient;
    @BindView(cn.tanpinhui.R.id.refresh)
    RefreshView mRefresh;
    private ClientListPresenter presenter;
    private ClientAdapter adapter;

    @Override
    public void initViews() {
        adapter = new ClientAdapter();
        mRcyAllClient.setLayoutManager(new LinearLayoutManager(mContext));
        mRcyAllClient.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        mRefresh.setOnRefreshListener(() -> reloadFirstPage());
        adapter.setOnLoadMoreListener(() -> loadNextPage(), mRcyAllClient);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter instanceof ClientAdapter) {
            // Looks the row up in the adapter field, not the listener's parameter, and opens
            // ClientInfoFrag with the client id under the key id.
            ClientResp resp = (ClientResp) this.adapter.getData().get(i);
            Bundle bn = new Bundle();
            bn.putLong("id", resp.id);
            startFragment("客户资料", ClientInfoFrag.class, bn);
        }
    }

    private void reloadFirstPage() {
        presenter.loadPage(1, null);
    }

    private void loadNextPage() {
        int size = adapter.getData().size();
        // Derives the next page from rows already shown, at 10 per page. For example, with 10 rows
        // it asks for page 10 / 10 + 1 = 2.
        presenter.loadPage((size / 10) + 1, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen refreshes page 1.
        presenter.loadPage(1, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_allclient;
    }

    @Override
    public void showClients(List<ClientResp> clients) {
        mRefresh.setRefreshing(false);
        // A running load-more marks this result as a further page to append, not a replacement.
        if (adapter.isLoading()) {
            if (clients != null) {
                adapter.addData(clients);
            }

            // Only a page of at least 10 rows keeps load-more open. A null page or one of 3 rows
            // ends it.
            if (clients != null && clients.size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty or null first page clears the list, shows the empty layout and ends
            // load-more.
            if (clients == null || clients.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty, mRcyAllClient);
                adapter.loadMoreEnd();
                return;
            }
            adapter.setNewData(clients);
            // A first page of fewer than 10 rows is also the last one.
            if (clients.size() < 10) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ClientListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the base class's view. They are null before this runs.
        binding = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views with the fragment's view. A second unbind would throw.
        binding.unbind();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    protected void requestData() {
        // Reload the first page whenever event 35 is posted on the bus
        addDisposable(RxBus.newBuilderWithCode(35).dispatch((t) -> onRefreshEvent(t)).subscribe());
    }

    /**
     * Dispatch callback for requestData. It reloads page 1 with a null second argument, matching
     * the other calls in this class.
     */
    private void onRefreshEvent(Object t) throws Exception {
        presenter.loadPage(1, null);
    }
}

/*
 * Displays a paged list of seller cards for one target id, with a header holding a collapsible
 * filter grid. The fragment keeps the current page and brand id. Refresh resets both and reloads
 * filters and page 1. Load-more increments the page. A filter tap sets the brand and reloads page
 * 1. The presenter answers through showProducts, showFilters or showError, and showError undoes a
 * failed load-more's page increment.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.data.response.barter.RspFilterRequire;
import com.zalletia.hobay.data.response.barter.RspShowDesired;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ShowGoodsFragment extends BaseFragment implements ShowGoodsContract.ShowGoodsView {
    @BindView(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @BindView(cn.tanpinhui.R.id.refresh)
    RefreshView refresh;

    private ShowGoodsAdapter goodsAdapter;
    private ShowGoodsPresenterImpl presenter;
    private long targetId;
    private FilterAdapter filterAdapter;

    /**
     * Starts true; the first tap on the arrow makes it false and shows the filter grid.
     */
    boolean filterExpanded = true;

    @Override
    public BasePresenter createPresenter() {
        presenter = new ShowGoodsPresenterImpl();
        // The view is attached here, before initViews registers listeners that call the presenter.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        goodsAdapter = new ShowGoodsAdapter();
        // The wrapping manager swallows layout index errors that can occur while the card list's
        // data is replaced.
        rcyGoods.setLayoutManager(new WrapContentLinearLayoutManager(super.getActivity()));
        rcyGoods.setAdapter(goodsAdapter);
        //参数是一个long[]数组，取第一个值
        targetId = bundle.getLongArray("Id")[0];
        goodsAdapter.setOnItemChildClickListener(this::onItemChildClick);
        goodsAdapter.setOnLoadMoreListener(this::loadMore, rcyGoods);
        // The header becomes adapter position 0. The base adapter accounts for it when it reports
        // child clicks, so getItem in onItemChildClick receives a data position.
        goodsAdapter.addHeaderView(createHeaderView());
        refresh.setOnRefreshListener(this::refreshData);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PspShowProduct showProduct = goodsAdapter.getItem(position);
        // getItem returns null for a position outside the data, so header or footer taps are
        // ignored.
        if (showProduct == null) return;
        boolean gameover = showProduct.isGameover();
        boolean b = showProduct.isVip();
        long userId = showProduct.getUserId();
        boolean boss = showProduct.isBoss();
        switch (view.getId()) {
            case R.id.apply_icon:
                // The chat icon also opens chat for a boss, while the shop link below allows only
                // VIP or game-over entries.
                if (b || gameover || boss) {
                    ChatAct.start(activity, String.valueOf(showProduct.getUserId()));
                } else {
                    ToastUtils.show(R.string.team_members);
                }
                break;
            case R.id.tv_look_more:
                //去店铺
                if (b || gameover) {
                    ShopHomeAct.start(activity, userId);
                } else {
                    ToastUtils.show(R.string.team_members);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The page and brand id are shared by loadMore, refresh and filter taps, so each later page is
     * requested with the brand last chosen.
     */
    private int page = 1;
    private long brandId = 0;

    private void loadMore() {
        // The page is incremented before the request; showError decrements it if this load fails,
        // so a retry asks for the same page.
        page++;
        presenter.loadProducts(targetId, brandId, page);
    }

    private void refreshData() {
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        page = 1;
        brandId = 0;
        // Brand filters are reloaded into the grid, and its selection is replaced by whatever the
        // new data holds.
        presenter.loadFilterBrands(targetId);
        // Passes literal values equal to the fields just reset, so the first page is fetched
        // unfiltered.
        presenter.loadProducts(targetId, 0, 1);
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(super.getActivity()).inflate(R.layout.item_filtrate_head, rcyGoods, false);
        RecyclerView rcyClassify = view.findViewById(R.id.rcy_filtrate);
        TextView tvDown = view.findViewById(R.id.iv_filtrate);
        tvDown.setOnClickListener(v -> toggleFilter(tvDown, rcyClassify, v));
        rcyClassify.setLayoutManager(new GridLayoutManager(super.getContext(), 4));
        rcyClassify.setNestedScrollingEnabled(false);
        filterAdapter = new FilterAdapter();
        rcyClassify.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this::onFilterItemClick);
        return view;
    }

    private void toggleFilter(TextView tvDown, RecyclerView rcyClassify, View v) {
        filterExpanded = !filterExpanded;
        // When the flag becomes true the grid is hidden with a down arrow; when it becomes false
        // the grid is shown with an up arrow and the outer list is rebound.
        if (filterExpanded) {
            // 隐藏
            tvDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            rcyClassify.setVisibility(View.GONE);
        } else {
            // 显示
            tvDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            rcyClassify.setVisibility(View.VISIBLE);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    private void onFilterItemClick(BaseQuickAdapter adapter, View view, int position) {
        // All entries are deselected and only the tapped one is selected, so at most one filter is
        // highlighted.
        List<RspFilterRequire> list = filterAdapter.getData();
        for (RspFilterRequire privilege : list) {
            privilege.setSelected(false);
        }
        list.get(position).setSelected(true);
        filterAdapter.notifyDataSetChanged();
        // The selected entry's category id is used as the brand; the "all" entry has id 0, which
        // matches the unfiltered refresh request.
        long brand = list.get(position).getCategoryId();
        page = 1;
        brandId = brand;
        presenter.loadProducts(targetId, brand, 1);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_showgoods;
    }

    @Override
    public void showProducts(List<PspShowProduct> productList) {
        refresh.setRefreshing(false);
        // isLoading is true only during a load-more, so those results are appended; refreshes and
        // filter changes replace the list.
        if (goodsAdapter.isLoading()) {
            goodsAdapter.addData(productList);
            goodsAdapter.loadMoreComplete();
        } else {
            goodsAdapter.setNewData(productList);
        }
        // Page size is 10, so a shorter page means no more data. For example, 7 results end
        // load-more; exactly 10 leave it open even if no more exist. A null list changes neither
        // the load-more state nor the empty view.
        if (productList != null && productList.size() < 10) {
            goodsAdapter.loadMoreEnd();
            goodsAdapter.setEmptyView(R.layout.empty, rcyGoods);
        }
    }

    @Override
    public void showFilters(List<RspFilterRequire> filters) {
        // Inserts a synthetic "all" entry with id 0 at index 0 of the received list, which mutates
        // that list and shifts every server entry down by one.
        RspFilterRequire filter = new RspFilterRequire();
        filter.setCategoryId(0);
        filter.setCategoryName("全部");
        filters.add(0, filter);
        filterAdapter.setNewData(filters);
    }

    @Override
    public void showDesired(List<RspShowDesired> desired) {

    }

    @Override
    public void showError() {
        refresh.setRefreshing(false);
        if (goodsAdapter.isLoading()) {
            // Only a failed load-more had incremented the page, so only that case is rolled back;
            // page-1 loads leave it at 1.
            page--;
        }
        goodsAdapter.loadMoreComplete();
        goodsAdapter.loadMoreFail();
    }

    /**
     * A linear manager that catches IndexOutOfBoundsException during layout and prints it instead
     * of letting it propagate.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}

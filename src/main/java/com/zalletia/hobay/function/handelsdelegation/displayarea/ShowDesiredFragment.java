/*
 * Shows the desired items of one barter group as a list, with a collapsible category filter grid
 * in the list header. It reads the group and goods ids from its arguments and asks the goods
 * presenter for filter categories and desired items; the presenter's callbacks fill the grid and
 * the list. Choosing a filter marks only that entry as selected and reloads page 1 for its
 * category. Each row's chat button opens a chat only for members, bosses or ended games.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Context;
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
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ShowDesiredFragment extends BaseFragment
        implements View.OnClickListener, ShowGoodsContract.ShowGoodsView {

    @BindView(R.id.rcy_desired)
    RecyclerView rcyDesired;
    @BindView(cn.tanpinhui.R.id.refresh)
    RefreshView refresh;

    /**
     * Tracks whether the filter grid is hidden. toggleFilter flips it before applying it, so the
     * first tap shows the grid.
     */
    boolean collapsed = true;
    ShowGoodsPresenterImpl presenter;
    private View headerView;
    private TextView ivFiltrate;
    private ShowDesiredAdapter adapter;
    private RecyclerView rcyFiltrate;
    private FilterAdapter filterAdapter;
    private long barterId;
    private long goodsId = 0;
    /**
     * This class never changes pageNumber, so every refresh asks for page 1.
     */
    private int pageNumber = 1;

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view, so the presenter's callbacks below land
        // here.
        presenter = new ShowGoodsPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_showdesired;
    }

    @Override
    public void initViews() {
        // Expects the [barterId, detailsId] array set by the hosting activity. If the array is
        // missing, the index reads below fail.
        long[] id = getArguments().getLongArray("Id");
        assert id != null;
        barterId = id[0];
        goodsId = id[1];
        initHeader();
        initList();
        refresh.setOnRefreshListener(() -> {
            reloadData();
        });
        bindFilterClicks();
    }

    /**
     * Category 0 requests all categories, the same id as the "全部" entry that showFilters adds.
     */
    private void reloadData() {
        presenter.loadFilterCategories(barterId);
        presenter.loadDesiredProducts(barterId, 0, goodsId, pageNumber);
    }

    private void initHeader() {

        // Inflated without a parent because the adapter attaches it as a header row.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_filtrate_head, null);
        rcyFiltrate = headerView.findViewById(R.id.rcy_filtrate);
        // Lays out four filter entries per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rcyFiltrate.setLayoutManager(gridLayoutManager);
        filterAdapter = new FilterAdapter();
        rcyFiltrate.setAdapter(filterAdapter);

        ivFiltrate = headerView.findViewById(R.id.iv_filtrate);
        ivFiltrate.setOnClickListener(this);
    }

    private void initList() {
        adapter = new ShowDesiredAdapter();
        adapter.addHeaderView(headerView);
        rcyDesired.setAdapter(adapter);
        // Uses the layout manager defined below, which swallows index errors during layout.
        rcyDesired.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        adapter.setOnItemChildClickListener(this::onChildClick);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, and such a click is ignored.
        RspShowDesired desired = (RspShowDesired) this.adapter.getItem(position);
        if (desired == null) {
            return;
        }
        boolean gameOver = desired.isGameover();
        boolean isMember = desired.isVip();
        boolean isBoss = desired.isBoss();
        switch (view.getId()) {
            case R.id.intoChat:
                // Any one of member, ended game or boss opens a chat with the row owner's id;
                // otherwise the team_members toast is shown.
                if (isMember || gameOver || isBoss) {
                    ChatAct.start(mContext, String.valueOf(desired.getUserId()));
                } else {
                    ToastUtils.show(R.string.team_members);
                }
                break;
        }
    }

    public void bindFilterClicks() {
        filterAdapter.setOnItemClickListener(this::onFilterClick);
    }

    private void onFilterClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every selection first, so exactly one entry ends up marked.
        List<RspFilterRequire> list = filterAdapter.getData();
        for (RspFilterRequire need : list) {
            need.setSelected(false);
        }
        list.get(position).setSelected(true);
        filterAdapter.notifyDataSetChanged();
        long categoryId = list.get(position).getCategoryId();
        // Filtering always reloads page 1 of the chosen category.
        presenter.loadDesiredProducts(barterId, categoryId, goodsId, 1);

        this.adapter.notifyDataSetChanged();

    }

    /**
     * Sends the same two requests as the pull-to-refresh handler.
     */
    @Override
    public void onRefreshData() {
        presenter.loadFilterCategories(barterId);
        presenter.loadDesiredProducts(barterId, 0, goodsId, pageNumber);
    }

    @Override
    public void showFilters(List<RspFilterRequire> list) {
        // Prepends an all-categories entry with id 0. The incoming list is changed in place, so it
        // must be mutable.
        RspFilterRequire needOne = new RspFilterRequire();
        needOne.setCategoryId(0);
        needOne.setCategoryName("全部");
        list.add(0, needOne);
        filterAdapter.setNewData(list);
    }

    @Override
    public void showDesired(List<RspShowDesired> list) {
        refresh.setRefreshing(false);
        // During load-more, the page is appended to the list. Otherwise it replaces the list, and
        // the empty layout is shown when the page is null or empty.
        if (adapter.isLoading()) {
            adapter.addData(list);
            adapter.loadMoreComplete();
        } else {
            if (list == null || list.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty, rcyDesired);
            } else {
                adapter.setNewData(list);
            }
        }
        // A page with fewer than 10 items ends paging, so 7 items stops further load-more. A null
        // list skips this check and only refreshes the list.
        if (list != null && list.size() < 10) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty, rcyDesired);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Product lists are not used by this tab.
     */
    @Override
    public void showProducts(List<PspShowProduct> list) {
    }

    @Override
    public void showError() {
        // Stops the refresh spinner and marks the pending load-more as failed.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filtrate:
                toggleFilter();
                break;

            default:
                break;
        }
    }

    /**
     * Flips the state, swaps the arrow icon, and shows or hides the grid. notifyDataSetChanged
     * then makes the list lay out the resized header.
     */
    private void toggleFilter() {
        collapsed = !collapsed;
        if (collapsed) {
            ivFiltrate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            rcyFiltrate.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            ivFiltrate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
            rcyFiltrate.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    // Swallows the RecyclerView inconsistency crash seen when data changes during layout
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is swallowed; any other exception still propagates.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}

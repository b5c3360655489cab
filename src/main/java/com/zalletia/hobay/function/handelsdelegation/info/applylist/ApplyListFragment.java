/*
 * Shows the pending join applications of one barter group, page by page. initData reads the group
 * id and wires pull-to-refresh, load-more and row clicks to load(page). load sends the server
 * request and passes the result to show, which replaces or appends rows and tells the adapter
 * whether more pages follow. A row opens the detail screen with its list position. When that
 * screen returns its result code with a position still in range, the list reloads from page 1. The
 * success and error paths both touch refreshLayout and the adapter.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applylist;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspBarterApplyListInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.handelsdelegation.info.applyDetail.BarterApplyDetailActivity;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * The open applications to join the owner's barter group ("args_barter_id"), ten a page; a row
 * opens the application, and once one is agreed or refused the list reloads from page 1.
 */
public class ApplyListFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;
    private final BasePresenter presenter = new BasePresenter();
    private final Adapter adapter = new Adapter();
    private RefreshView refreshLayout;
    private long barterId;

    @Override
    public int getLayoutId() {
        return R.layout.frag_refresh_recycler;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Becomes -1 when there are no arguments or no id, and that -1 is then sent in every
        // request.
        barterId = getArguments() == null ? -1 : getArguments().getLong("args_barter_id", -1);
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(() -> load(1));
        RecyclerView recycler = getView().findViewById(R.id.rv_select_goods_setting);
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty, recycler);
        // The next page number comes from the rows held: 10 rows gives page 2 and 20 gives page 3.
        // show ends load-more after any short page, so this is only reached while every earlier
        // page was full.
        adapter.setOnLoadMoreListener(() -> load(adapter.getData().size() / PAGE_SIZE + 1), recycler);
        // The position goes to the detail screen and comes back in onActivityResult, where it is
        // range-checked.
        adapter.setOnItemClickListener((a, view, position) ->
                BarterApplyDetailActivity.start(this, barterId, adapter.getData().get(position).applyId, position));
        load(1);
    }

    private void load(int page) {
        // The final flag is true only for the first page.
        presenter.request(presenter.getHobayApi().getInApplicationUsers(barterId, page, PAGE_SIZE),
                info -> show(page, (RspSearchInfo<RspBarterApplyListInfo>) info),
                msg -> {
                    refreshLayout.setRefreshing(false);
                    // Only load-more failures are reported to the adapter. A failed page 1 just
                    // stops the refresh spinner and keeps the rows already shown.
                    if (page > 1) adapter.loadMoreFail();
                }, page == 1);
    }

    private void show(int page, RspSearchInfo<RspBarterApplyListInfo> info) {
        refreshLayout.setRefreshing(false);
        // Page 1 replaces every row, even with a null result. Later pages append only non-null
        // results.
        if (page == 1) {
            adapter.setNewData(info.result);
        } else if (info.result != null) {
            adapter.addData(info.result);
        }
        // A null result or fewer than ten rows marks the last page and stops load-more. A page of
        // exactly ten keeps load-more open, so a total that is a multiple of ten costs one more
        // request that comes back short.
        if (info.result == null || info.result.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BarterApplyDetailActivity.REQUEST_CODE && resultCode == BarterApplyDetailActivity.RESULT_CODE && data != null) {
            int position = data.getIntExtra(BarterApplyDetailActivity.EXTRA_POSITION, -1);
            // The position is only checked, not used: the whole list is fetched again from page 1
            // rather than one row being removed.
            if (position >= 0 && position < adapter.getData().size()) load(1);
        }
    }

    /**
     * Binds each application row with the applicant's avatar, company name and application time to
     * the minute.
     */
    private static class Adapter extends BaseQuickAdapter<RspBarterApplyListInfo, BaseViewHolder> {
        Adapter() {
            super(R.layout.item_barter_apply);
        }

        @Override
        protected void convert(BaseViewHolder helper, RspBarterApplyListInfo item) {
            ImageLoader.loadAvatar((ImageView) helper.getView(R.id.iv_header), item.headPortrait);
            helper.setText(R.id.tv_name, item.companyName);
            helper.setText(R.id.tv_time, DateUtils.format(item.applyTime, "yyyy-MM-dd HH:mm"));
        }
    }
}

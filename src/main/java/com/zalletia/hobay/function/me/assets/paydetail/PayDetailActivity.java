/*
 * Shows a paged list of wallet entries, lets the user narrow it to all, incoming or outgoing
 * entries through a popup, and opens a detail screen for a tapped entry. start packs enterType and
 * infoType into the intent, and initView reads them back, hands them to the presenter and builds
 * the adapter. initData then requests page 1 with the "all" filter and the map of type titles. The
 * presenter answers through showList, showLoadError and showFilters, which feed the adapter.
 * filterType is shared state: every later page request and every filter change passes it to the
 * presenter.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;

import java.util.Map;

public class PayDetailActivity extends BaseActivity implements PayDetailContract.View2 {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private PayDetailPresenter presenter;
    private PayDetailAdapter adapter;
    private FilterPopup filterPopup;

    private String filterType;

    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static void start(BaseActivity activity, int enterType, boolean infoType) {
        Intent intent = new Intent(activity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter", enterType);
        intent.putExtra("infoType", infoType);
        activity.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PayDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_pay_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent; the presenter sends it to the backend as a
        // string.
        int enterType = intent.getIntExtra("PayDetailEnter", -1);
        boolean infoType = intent.getBooleanExtra("infoType", false);
        // Must run before initData, because every presenter request reads infoType and enterType
        // at call time.
        presenter.setArguments(enterType, infoType);

        adapter = new PayDetailAdapter(infoType);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Reaching the end of the list calls loadData for the next page.
        adapter.setOnLoadMoreListener(this::loadData, mRecycler);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(infoType, adapter1, view, position));
        mRecycler.setAdapter(adapter);

        filterPopup = new FilterPopup(this);
        filterPopup.setOnFilterClickListener(this::onFilterClicked);
    }

    public void loadData() {
        // Derives the next page from the rows already shown, with a page size of 10 to match the
        // presenter. Example: 20 rows gives 20 / 10 + 1 = 3.
        presenter.loadPage(filterType, adapter.getItemCount() / 10 + 1);
    }

    private void onItemClick(boolean infoType, BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's PayDetailResp id and the same infoType go to the detail fragment.
        PayDetailInfoFragment.start(this, ((PayDetailResp) adapter.getData().get(position)).id, infoType);
    }

    private void onFilterClicked(View view) {
        if (view instanceof TextView) {
            String value = ((TextView) view).getText().toString().trim();
            // Picking the label that is already shown does nothing, so no reload is made.
            if (value.equals(tvRight.getText().toString().trim())) return;

            // For an id outside these three cases, filterType keeps its old value, but page 1 is
            // still reloaded below.
            switch (view.getId()) {
                case com.zalletia.hobay.R.id.tv_all:
                    tvRight.setText(value);
                    filterType = "all";
                    break;
                case com.zalletia.hobay.R.id.tv_pay_in:
                    tvRight.setText(value);
                    filterType = "in";
                    break;
                case com.zalletia.hobay.R.id.tv_pay_out:
                    tvRight.setText(value);
                    filterType = "out";
                    break;


            }
            // A filter change always restarts from page 1.
            presenter.loadPage(filterType, 1);
        }
    }

    @Override
    public void initData() {
        // The first load uses the "all" filter, which matches the first popup choice.
        filterType = "all";
        presenter.loadPage(filterType, 1);

        // The title map lets the adapter turn each row's type key into a label.
        presenter.loadFilters();
    }

    @Override
    public void showList(RspSearchInfo<PayDetailResp> info, boolean isLoadMore) {
        super.setListData(info, isLoadMore, adapter);
        // Paging stops once the adapter holds at least totalCount rows. Example: with totalCount
        // 25, the third page brings the count to 25 and loadMoreEnd is called.
        if (adapter.getData().size() >= info.totalCount) {
            adapter.loadMoreEnd();
        }

        updateEmptyView();
    }

    @Override
    public void showLoadError(boolean isLoadMore) {
        // Only a failed later page is reported to the load-more footer. A failed page 1 only gets
        // the empty view.
        if (isLoadMore) {
            adapter.loadMoreFail();
        }
        updateEmptyView();
    }

    @Override
    public void showFilters(Map<String, String> filters) {
        // The adapter stores the map and rebinds its rows so their titles appear.
        adapter.setFilters(filters);
    }

    @Override
    public void showDetail(PayDetailInfo.WallDetail detail) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                filterPopup.show(tvRight);
                break;
        }
    }

    /**
     * Installs the empty layout only on the first call; later calls leave the existing one in
     * place.
     */
    private void updateEmptyView() {
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(com.zalletia.hobay.R.layout.empty, mRecycler);
        }
    }
}

/*
 * Shows one tab's product list with pull-to-refresh and paging by ten, loading it through
 * ChatSelectGoodsPresenterImpl. Item taps go to the host activity's ProductSelectListener. The tab
 * value from EXTRA_ENTER_POSITION is passed to every presenter call to say which list to fetch.
 * Results come back through showProducts, appendProducts and showError. Selection flags live on
 * the RspChatProduct objects, and RxBus event 14 makes the list redraw after the activity clears
 * them.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.me.order2.BaseLazyFragment;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ChatSelectGoodsChildFragment extends BaseLazyFragment implements ChatSelectGoodsContract.ChatSelectGoodsView {
    public static final String EXTRA_ENTER_POSITION = "ENTER_POSITION";

    @BindView(R.id.rv_select_goods_setting)
    RecyclerView mRvSelectGoodsSetting;
    @BindView(R.id.refresh_layout)
    RefreshView mRefreshLayout;
    private ChatSelectGoodsAdapter adapter;

    /**
     * Tab value from the arguments; onItemClick's parameter of the same name is the row index
     * instead.
     */
    private int position;
    private ChatSelectGoodsPresenterImpl presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new ChatSelectGoodsPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    //用于数据的刷新
    private void onDataChanged(Object o) throws Exception {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        // The subscription is registered through addDisposable and only redraws the rows; it does
        // not refetch.
        addDisposable(RxBus.newBuilderWithCode(14)
                .onEvent(o -> onDataChanged(o))
                .subscribe());
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            finishActivity();
            return;
        }
        position = bundle.getInt(EXTRA_ENTER_POSITION);
        mRefreshLayout.setOnRefreshListener(() -> refreshData());
        initRecycler();
    }

    private void refreshData() {
        // Clears the selection across all tabs first, then asks the presenter for this tab again.
        if (mActivity instanceof ProductSelectListener) {
            ((ProductSelectListener) mActivity).onProductSelected(null, true);
        }
        presenter.selectTab(position);
    }

    private void initRecycler() {
        adapter = new ChatSelectGoodsAdapter(null);
        adapter.setOnLoadMoreListener(() -> loadMore(), mRvSelectGoodsSetting);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mRvSelectGoodsSetting.setAdapter(adapter);
        mRvSelectGoodsSetting.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void loadMore() {
        // Next page number, assuming pages of ten: with 20 rows loaded, 20/10+1 = 3.
        presenter.loadTabPage(position, adapter.getItemCount() / 10 + 1);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mActivity == null) return;
        RspChatProduct goods = (RspChatProduct) adapter.getItem(position);
        if (mActivity instanceof ProductSelectListener) {
            // The flag is toggled only when the activity accepts the pick, so a refused sixth pick
            // leaves the row unchanged. this.adapter is needed because the parameter named adapter
            // shadows the field.
            if (((ProductSelectListener) mActivity).onProductSelected(goods, false)) {
                goods.isSelected = !goods.isSelected;
                this.adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void onGetData() {
        // Fetches only the first time the tab is shown: existing rows or an empty view mean the
        // tab has already loaded.
        if (adapter.getData().size() != 0 || adapter.getEmptyView() != null) return;
        presenter.selectTab(position);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void showProducts(List<RspChatProduct> products) {
        mRefreshLayout.setRefreshing(false);
        if (products != null && products.size() > 0) {
            adapter.setNewData(products);
            adapter.loadMoreComplete();
            // Fewer than ten rows means there is no further page, so load-more is switched off.
            if (products.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            View emptyView = LayoutInflater.from(mActivity).inflate(com.zalletia.hobay.R.layout.vs_search_empty, mRefreshLayout, false);
            ((TextView) emptyView.findViewById(com.zalletia.hobay.R.id.tv_empty_des)).setText("没有任何商品");
            // With no products, the list is replaced with nothing and an empty view saying there
            // are no goods is shown.
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void appendProducts(List<RspChatProduct> products) {
        if (products != null && products.size() > 0) {
            adapter.addData(products);
            adapter.loadMoreComplete();
            if (products.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty page ends loading more.
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String errorMsg, boolean append) {
        // Paging failures mark the load-more footer as failed; other failures only stop the
        // refresh spinner.
        if (append) {
            adapter.loadMoreFail();
        }else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_refresh_recycler;
    }

    public interface ProductSelectListener {
        boolean onProductSelected(RspChatProduct product, boolean cleared);
    }
}

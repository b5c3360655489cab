/*
 * Shows a paged list of orders with shipping details, lets the user scroll for more, and opens a
 * web page for a tapped order. createPresenter builds and attaches a DeliveryPresenter, and
 * loadData asks it for the first page. Scrolling to the end asks for the next page. The presenter
 * answers through showData or showLoadMoreFail. The adapter holds every loaded order, and clicks
 * read that order back by position.
 */
package com.zalletia.hobay.function.home.message.delivery;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.AddressUtils;

import java.util.List;

public class DeliveryFragment extends BaseFragment implements DeliveryContract.DeliveryViewContract {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private DeliveryAdapter adapter;
    private DeliveryPresenter presenter;

    /**
     * Keeps the presenter in a field as well as returning it, because loadData and loadMore call
     * it directly; it must have run before either of them.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new DeliveryPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void loadData() {
        presenter.requestData(false);
    }

    @Override
    public void initView() {
        adapter = new DeliveryAdapter();
        mRecycler.setAdapter(adapter);
        // Adds margin_40px insets at the top, left and right of each item, but only while the
        // adapter holds data, so the empty view is not inset.
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (adapter.getData().size() > 0) {
                    outRect.top = (int) getResources().getDimension(com.zalletia.hobay.R.dimen.margin_40px);
                    outRect.left = (int) getResources().getDimension(com.zalletia.hobay.R.dimen.margin_40px);
                    outRect.right = (int) getResources().getDimension(com.zalletia.hobay.R.dimen.margin_40px);
                }
            }
        });
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Passing mRecycler lets the adapter call loadMore when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(createEmptyView());
    }

    private void loadMore() {
        presenter.requestData(true);
    }

    /**
     * Uses this.adapter because the parameter of the same name shadows the field. AddressUtils
     * turns the clicked order into a URL, which is opened in the web view with the delivery
     * message title.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WebViewActKT.start(mContext, AddressUtils.getDeliveryUrl(this.adapter.getData().get(position)),
                getString(com.zalletia.hobay.R.string.message_delivery));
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
    public void showError(String msg) {

    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showData(List<OrdersDetailBean> list, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.loadMoreComplete();
            adapter.addData(list);
        } else {
            adapter.setNewData(list);
        }
        if (list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }
}

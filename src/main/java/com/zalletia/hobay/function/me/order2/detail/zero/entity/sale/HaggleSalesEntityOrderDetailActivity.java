package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.OrderDetailPlainAdapter;

/**
 * An order seen by its seller: what was bought, by whom and where it goes; the first button
 * contacts the buyer.
 */
public class HaggleSalesEntityOrderDetailActivity extends BaseOrderDetailActivity {

    Button mBtnDetailFirst;
    Button mBtnDetailSecond;
    Button mBtnDetailThird;
    Button mBtnDetailFourth;
    ConstraintLayout mBtnContainer;
    TextView mTvCenter;
    RecyclerView mRecyclerView;

    private final BasePresenter<HaggleSalesEntityOrderDetailActivity> presenter = new BasePresenter<>();
    private final OrderDetailPlainAdapter adapter = new OrderDetailPlainAdapter();
    private OrdersDetailBean order;

    public static void start(Context context, long orderId) {
        context.startActivity(new Intent(context, HaggleSalesEntityOrderDetailActivity.class).putExtra("order_id", orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_haggle_sales_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getLongExtra("order_id", 0);
        mTvCenter.setText(R.string.order_detail);
        adapter.attachTo(mRecyclerView);
        mBtnDetailFirst.setText(R.string.contact_buyer);
        mBtnDetailSecond.setVisibility(View.GONE);
        mBtnDetailThird.setVisibility(View.GONE);
        mBtnDetailFourth.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void loadData() {
        presenter.request(presenter.getApi().getOrder(orderId), (BasePresenter.SuccessCallback2<OrdersDetailBean>) data -> {
            if (isNullWithToast(data)) return;
            order = data;
            adapter.show(data);
        }, true);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_detail_first && order != null) {
            ChatAct.start(this, String.valueOf(order.userId));
        }
    }
}

package com.zalletia.hobay.function.me.order2.detail.zero.entity.buy;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.OrderDetailPlainAdapter;

/**
 * An order seen by its buyer: what was bought, from whom and where it goes; the button contacts
 * the seller.
 */
public class HaggleBuyEntityOrderDetailActivity extends BaseOrderDetailActivity {

    private final BasePresenter<HaggleBuyEntityOrderDetailActivity> presenter = new BasePresenter<>();
    private final OrderDetailPlainAdapter adapter = new OrderDetailPlainAdapter();
    private OrdersDetailBean order;

    public static void start(Context context, long orderId) {
        context.startActivity(new Intent(context, HaggleBuyEntityOrderDetailActivity.class).putExtra("order_id", orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_haggle_buy_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getLongExtra("order_id", 0);
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.order_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        adapter.attachTo(findViewById(R.id.recycler));
        findViewById(R.id.btn_contact).setOnClickListener(v -> {
            if (order != null) ChatAct.start(this, String.valueOf(order.sellerUserId));
        });
    }

    @Override
    public void loadData() {
        presenter.request(presenter.getApi().getOrder(orderId), (BasePresenter.SuccessCallback2<OrdersDetailBean>) data -> {
            if (isNullWithToast(data)) return;
            order = data;
            adapter.show(data);
        }, true);
    }
}

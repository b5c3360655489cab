/*
 * Shows one card or service order to its buyer or seller, chosen by the order-type extra. initView
 * builds a list with a head holder, the goods and a foot holder. loadData fetches the order, and
 * showOrder binds it and keeps it in order for the contact and consume actions. Only the first
 * bottom button is ever used: the seller consumes a waiting order by typing the buyer's code,
 * which posts bus code 14 and reloads.
 */
package com.zalletia.hobay.function.me.order2.detail.virtual;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailProductAdapter;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailFootHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailHeadHolder;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.SaleOrderDetailFootHolder;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * A card or service order (args_order_type 1 bought, 2 sold): its state, goods and price. The
 * buyer sees the code to show at the shop; the seller consumes an unused order with that code.
 */
public class VirtualOrderDetailAct extends BaseOrderDetailActivity {
    public static final String ARGS_ORDER_TYPE = "args_order_type";

    private final BasePresenter<VirtualOrderDetailAct> presenter = new BasePresenter<>();
    private final OrderDetailProductAdapter productAdapter = new OrderDetailProductAdapter(null);
    private BuyEntityOrderDetailHeadHolder headHolder;
    private SaleOrderDetailFootHolder footHolder;
    /**
     * Null until the first load passes the null check in showOrder. While it is null,
     * onContactClicked ignores taps and askConsumeCode returns early through isNullWithToast.
     */
    private OrdersDetailBean order;
    /**
     * 1 for the buyer, 2 for the seller; a missing extra reads as 1.
     */
    private int orderType;

    public static void start(Context context, int orderType, long orderId) {
        context.startActivity(new Intent(context, VirtualOrderDetailAct.class)
                .putExtra(ARGS_ORDER_TYPE, orderType).putExtra("order_id", orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_buy_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getLongExtra("order_id", 0);
        orderType = getIntent().getIntExtra(ARGS_ORDER_TYPE, 1);
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.order_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recycler = findViewById(R.id.web_view);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(productAdapter);
        headHolder = new BuyEntityOrderDetailHeadHolder(recycler, this::onContactClicked);
        productAdapter.addHeaderView(headHolder.rootView);
        // The buyer's foot holder is stored in the seller-typed field, so its class must extend
        // SaleOrderDetailFootHolder.
        footHolder = orderType == 1 ? new BuyEntityOrderDetailFootHolder(recycler, this::onContactClicked)
                : new SaleOrderDetailFootHolder(recycler, this::onContactClicked);
        productAdapter.addFooterView(footHolder.rootView);
        findViewById(R.id.btn_detail_first).setOnClickListener(v -> askConsumeCode());
        // The other three buttons stay hidden for good; only the first, relabelled consume in
        // showOrder, is shown.
        for (int id : new int[]{R.id.btn_detail_second, R.id.btn_detail_third, R.id.btn_detail_fourth}) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        presenter.request(presenter.getApi().getOrder(orderId), (BasePresenter.SuccessCallback2<OrdersDetailBean>) this::showOrder, true);
    }

    private void showOrder(OrdersDetailBean data) {
        if (isNullWithToast(data)) return;
        order = data;
        headHolder.bindOrder(data);
        // used or signed for, as the order list says, not shipped to an address
        headHolder.mTvAddress.setVisibility(View.GONE);
        // Status 2 retitles the head: type 3 reads wait for sign, and any other type reads unused.
        if (data.orderStatus == 2) headHolder.mTvTitle.setText(data.type == 3 ? R.string.wait_for_sign : R.string.un_use);
        // The buyer sees the consume code in the note; the seller instead sees the buyer's
        // nickname in the company line.
        if (orderType == 1) {
            headHolder.mTvNote.setText(getString(R.string.consume_code, data.consumeCode));
        } else {
            headHolder.mTvCompanyName.setText(data.getBuyNIck());
        }
        footHolder.applySwapLayout(data);
        productAdapter.setNewData(data.ordersDetailsForShows);
        // Only the seller of an order at status 2 gets the button bar. For example, the buyer at
        // status 2, or the seller at any other status, sees none.
        boolean canConsume = orderType == 2 && data.orderStatus == 2;
        findViewById(R.id.btn_container).setVisibility(canConsume ? View.VISIBLE : View.GONE);
        ((Button) findViewById(R.id.btn_detail_first)).setText(R.string.consume);
    }

    private void onContactClicked(View view) {
        if (order != null && view.getId() == R.id.tv_contact_seller) {
            // The buyer chats with sellerUserId, the seller with the order's userId.
            ChatAct.start(this, String.valueOf(orderType == 1 ? order.sellerUserId : order.userId));
        }
    }

    private void askConsumeCode() {
        if (isNullWithToast(order)) return;
        EditText code = new EditText(this);
        code.setId(R.id.et_code);
        code.setHint(R.string.input_consume_code);
        new AlertDialog.Builder(this)
                .setTitle(R.string.consume)
                .setView(code)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    String text = code.getText().toString().trim();
                    // An empty code only shows a toast. The dialog still closes, since AlertDialog
                    // buttons dismiss it, so the user must open it again.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(getString(R.string.input_consume_code));
                        return;
                    }
                    presenter.request(presenter.getApi().consumeOrder(order.id, order.payType, order.type, order.userId, text), () -> {
                        ToastUtils.show(getString(R.string.consume_success));
                        // Code 14 tells other order pages to reload, while loadData refreshes this
                        // one.
                        RxBus.getInstance().post(14, true);
                        loadData();
                    }, true);
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // The holders are built in initView; the null checks cover a destroy before that.
        if (headHolder != null) headHolder.unbind();
        if (footHolder != null) footHolder.unbind();
        super.onDestroy();
    }
}

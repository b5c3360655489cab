/*
 * Shows one order to its seller and runs the seller's next step. initView adds a head holder and a
 * price foot holder around the goods list. loadData fetches the order, and showOrder binds it,
 * keeps it in order and labels up to four bottom buttons from actions. A button tap reaches
 * onViewClicked, which dispatches on the button's text, so the labels set in showOrder decide what
 * each tap does. Actions that change the order call loadData again, and bus code 14 reloads it
 * too.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailProductAdapter;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailHeadHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct.SendProductFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * An order seen by its seller: state, buyer, address and goods, the price footer, and what the
 * seller may do in that state (accept or refuse an order to confirm, ship, give more time to
 * receive, follow a refund); the footer's contact reaches the buyer.
 */
public class HaggleSalesEntityOrderDetailActivity extends BaseOrderDetailActivity {
    /**
     * These views are read by initView and showOrder with no null check, so they must be set
     * before initView runs.
     */
    Button mBtnDetailFirst;
    Button mBtnDetailSecond;
    Button mBtnDetailThird;
    Button mBtnDetailFourth;
    ConstraintLayout mBtnContainer;
    TextView mTvCenter;
    RecyclerView mRecyclerView;

    private final BasePresenter<HaggleSalesEntityOrderDetailActivity> presenter = new BasePresenter<>();
    private final OrderDetailProductAdapter productAdapter = new OrderDetailProductAdapter(null);
    private BuyEntityOrderDetailHeadHolder headHolder;
    private SaleOrderDetailFootHolder footHolder;
    /**
     * Null until the first load passes the null check in showOrder. While it is null,
     * onViewClicked returns early through isNullWithToast for any tap but back.
     */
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(productAdapter);
        headHolder = new BuyEntityOrderDetailHeadHolder(mRecyclerView, this::onViewClicked);
        productAdapter.addHeaderView(headHolder.rootView);
        footHolder = new SaleOrderDetailFootHolder(mRecyclerView, this::onViewClicked);
        productAdapter.addFooterView(footHolder.rootView);
    }

    @Override
    public void loadData() {
        presenter.request(presenter.getApi().queryOrderDetail(orderId, 2), (BasePresenter.SuccessCallback2<OrdersDetailBean>) this::showOrder, true);
    }

    private void showOrder(OrdersDetailBean data) {
        if (isNullWithToast(data)) return;
        order = data;
        // Discount is hidden in the goods rows exactly when the order is a swap.
        productAdapter.setHideDiscount(data.isSwap());
        headHolder.bindOrder(data);
        // The head's company line shows the buyer's nickname, since the viewer is the seller.
        headHolder.mTvCompanyName.setText(data.getBuyNIck());
        footHolder.applySwapLayout(data);
        productAdapter.setNewData(data.ordersDetailsForShows);
        Button[] buttons = {mBtnDetailFirst, mBtnDetailSecond, mBtnDetailThird, mBtnDetailFourth};
        int[] texts = actions(data);
        // Button i shows the i-th label or is hidden. For example, status 3 gives two labels, so
        // first and second show extend receive and check logistics while third and fourth are
        // gone.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(i < texts.length ? View.VISIBLE : View.GONE);
            if (i < texts.length) buttons[i].setText(texts[i]);
        }
        // With no labels, for example status 2 with a type other than 1, the whole bar is hidden.
        mBtnContainer.setVisibility(texts.length > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The buttons of each state, first to fourth, as the sales list offers them.
     */
    private static int[] actions(OrdersDetailBean data) {
        // Unlisted statuses get no buttons, and at status 2 only type 1 can be shipped from here.
        switch (data.orderStatus) {
            case 10: return new int[]{R.string.confirm_order, R.string.refuse_order};
            case 2: return data.type == 1 ? new int[]{R.string.send_product} : new int[0];
            case 3: return new int[]{R.string.extend_receive, R.string.check_logistics};
            case 20:
            case 30: return new int[]{R.string.check_refund};
            default: return new int[0];
        }
    }

    void onViewClicked(View view) {
        // Taps too close together are dropped before any other check.
        if (FastClickUtils.getInstance().isFastClick()) return;
        int id = view.getId();
        // Back is handled before the order check, so it works before any order has loaded.
        if (id == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (isNullWithToast(order)) return;
        if (id == R.id.tv_contact_seller) {
            // Contact opens a chat keyed by the order's userId as a string.
            ChatAct.start(this, String.valueOf(order.userId));
        } else if (id == R.id.tv_logistics_info) {
            WebViewActKT.start(this, AddressUtils.getDeliveryUrl(order), getString(R.string.message_delivery));
        } else if (view instanceof Button) {
            // Any other Button is dispatched by its visible text, which showOrder set from
            // actions.
            onAction(((Button) view).getText().toString());
        }
    }

    private void onAction(String action) {
        // Each branch compares with the same string resources that actions uses. For example, a
        // status-10 first button reads confirm_order and sends acceptOrder, then reloads.
        if (action.equals(getString(R.string.confirm_order))) {
            presenter.request(presenter.getApi().acceptOrder(order.id), this::loadData, true);
        } else if (action.equals(getString(R.string.refuse_order))) {
            askRefuseReason();
        } else if (action.equals(getString(R.string.send_product))) {
            // No args_send_type is put, so the fragment uses SEND_TYPE_ORDER; order.userId goes in
            // as args_seller_id.
            Bundle args = new Bundle();
            args.putLong("args_order_id", order.id);
            args.putLong("args_pay_type", order.payType);
            args.putLong("args_seller_id", order.userId);
            startFragment(getString(R.string.send_product), SendProductFragment.class, args);
        } else if (action.equals(getString(R.string.extend_receive))) {
            // Asks for confirmation first: only the right button sends delayForSale, and success
            // shows a toast and reloads.
            new SelectDialog(this)
                    .setDialogTitleRes(R.string.sour_to_delay_receive)
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm)
                    .setRightClickListener(v -> presenter.request(presenter.getApi().delayForSale(order.id), () -> {
                        ToastUtils.show("延长收货成功");
                        loadData();
                    }, true))
                    .show();
        } else if (action.equals(getString(R.string.check_logistics))) {
            WebViewActKT.start(this, AddressUtils.getDeliveryUrl(order), getString(R.string.message_delivery));
        } else if (action.equals(getString(R.string.check_refund))) {
            SaleRefundDetailActivity.start(this, order.id);
        }
    }

    private void askRefuseReason() {
        EditText reason = new EditText(this);
        reason.setId(R.id.et_reason);
        reason.setHint(R.string.refuse_reason_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.refuse_order)
                .setView(reason)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    // A blank reason shows a toast and sends nothing. The dialog still closes,
                    // since AlertDialog buttons dismiss it.
                    String text = reason.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(getString(R.string.refuse_reason_hint));
                        return;
                    }
                    // A refused order reloads so the buttons follow its new status.
                    presenter.request(presenter.getApi().refuseOrder(order.id, text), this::loadData, true);
                })
                .show();
    }

    /**
     * Event 14 (an order changed: shipped, refund handled) reloads the order.
     */
    @Override
    protected void subscribeRefreshEvent() {
        addSubscription(RxBus.newBuilderWithCode(14).onNext(o -> loadData()).create());
    }

    @Override
    protected void onDestroy() {
        // The holders are built in initView; the null checks cover a destroy before that.
        if (headHolder != null) headHolder.unbind();
        if (footHolder != null) footHolder.unbind();
        super.onDestroy();
    }
}

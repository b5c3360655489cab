/*
 * Shows one order's details and keeps that order id across new intents and saved state. It calls
 * loadData whenever the id may have changed. It also offers helpers for an order that has been
 * deleted. registerEvents runs subscribeRefreshEvent before the first loadData, so subclasses can
 * hook refresh events before any data arrives.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.EmptyFragment;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.utils.ToastUtils;

public abstract class BaseOrderDetailActivity extends BaseActivity {

    public static final String ARG_ENTER_TYPE = "args_enter_type";
    /**
     * The intent extra and the saved state both use the key "order_id", so either path restores
     * the same id.
     */
    public long orderId;

    private TipDialog tipDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 means the intent carried no id, so the current orderId is kept and the same order is
        // reloaded.
        long id = intent.getLongExtra("order_id", -1);
        orderId = id == -1 ? orderId : id;
        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("order_id", orderId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) return;
        // getLong returns 0 when the key is absent, so a bundle without "order_id" resets the id
        // to 0.
        orderId = savedInstanceState.getLong("order_id");
    }

    /**
     * The screen subscribes to its refresh events, then loads the order.
     */
    @Override
    protected void registerEvents() {
        subscribeRefreshEvent();
        loadData();
    }

    /**
     * Empty by default. Subclasses override it to register listeners before registerEvents starts
     * the first load.
     */
    protected void subscribeRefreshEvent() {
    }

    /***
     * 数据为空时提示获取失败, 并返回 true
     */
    protected <T> boolean isNullWithToast(T data) {
        if (data == null) {
            ToastUtils.show("获取数据失败, 请重试");
            return true;
        }
        return false;
    }

    public void showDeletedAndExit() {
        // Replaces this screen with an empty page showing the deleted message and turns off the
        // transition animation. It then finishes, so Back does not return to the deleted order.
        Bundle args = new Bundle();
        args.putString("infoType", "该订单已删除");
        super.startFragment("订单详情", EmptyFragment.class, args);
        super.overridePendingTransition(0, 0);
        super.finish();
    }

    public void resetAdapterWithEmptyView(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Headers, footers and rows are all cleared in place, so the adapter shows only the
        // deleted-order empty view.
        adapter.removeAllFooterView();
        adapter.removeAllHeaderView();
        adapter.getData().clear();
        adapter.setEmptyView(createEmptyView());
    }

    public View createEmptyView() {
        // Inflated with no parent, so each call returns a new view. Its text matches the message
        // used by showDeletedAndExit.
        View view = View.inflate(this, R.layout.empty, null);
        TextView tvDesc = view.findViewById(cn.tanpinhui.R.id.tv_empty_desc);
        tvDesc.setText("该订单已删除");
        return view;

    }


}

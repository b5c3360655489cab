/*
 * Opens the refund form page and hands its extras to the form as arguments unchanged. New
 * applications build the extras from separate values; changes to an application arrive with a
 * ready bundle through the package-level start.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;

/**
 * The buyer asks for a refund (type 1 refund only, 2 return and refund) of at most the paid
 * amount, or changes an application: the page hosts RefundApplyFragment.
 */
public class RefundApplyAct extends BaseActivity {

    public static void start(Context context, long orderId, Double maxAmount, int payType, int type, Integer sepcial) {
        Bundle args = new Bundle();
        args.putLong(RefundApplyFragment.ARGS_ORDER_ID, orderId);
        // A null maximum becomes 0, and since the form rejects any amount above the maximum and
        // any amount of 0 or less, no amount can then be sent.
        args.putDouble(RefundApplyFragment.ARGS_MAX_AMOUNT, maxAmount == null ? 0 : maxAmount);
        args.putInt(RefundApplyFragment.ARGS_PAY_TYPE, payType);
        args.putInt(RefundApplyFragment.ARGS_TYPE, type);
        // Left out of the extras when null.
        if (sepcial != null) args.putInt(RefundApplyFragment.ARGS_SEPCIAL, sepcial);
        start(context, args);
    }

    static void start(Context context, Bundle args) {
        context.startActivity(new Intent(context, RefundApplyAct.class).putExtras(args));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_refund_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.apply_to_refund);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RefundApplyFragment fragment = new RefundApplyFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}

/*
 * Connects PayOrderSuccessFragment to its layout. The constructor finds each view in the given
 * root, stores it in the fragment's fields, and routes clicks on the look-order and return-home
 * views to onViewClicked. unbind reverses this by nulling those fields and removing both
 * listeners. The two view fields keep the clickable views so that unbind can reach their
 * listeners.
 */
package com.zalletia.hobay.function.shoppingcart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PayOrderSuccessFragment_ViewBinding implements Unbinder {
    private PayOrderSuccessFragment target;

    private View view2131296469;
    private View view2131297475;

    public PayOrderSuccessFragment_ViewBinding(final PayOrderSuccessFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type. Layout changes must therefore keep these ids.
        target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_look_order, "field 'btnLookOrder' and method 'onViewClicked'");
        target.btnLookOrder = Utils.castView(view, R.id.btn_look_order, "field 'btnLookOrder'", TextView.class);
        view2131296469 = view;
        // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, which also
        // applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPayService = Utils.findRequiredViewAsType(source, R.id.tv_pay_service, "field 'mTvPayService'", TextView.class);
        target.mService = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.service, "field 'mService'", TextView.class);
        // return_home has no field on the fragment; it is kept only in view2131297475 so unbind
        // can clear its listener.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.return_home, "method 'onViewClicked'");
        view2131297475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayOrderSuccessFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvPayMethod = null;
        target.mTvPayMoney = null;
        target.btnLookOrder = null;
        target.mTvPayService = null;
        target.mService = null;

        view2131296469.setOnClickListener(null);
        view2131296469 = null;
        view2131297475.setOnClickListener(null);
        view2131297475 = null;
    }
}

/*
 * Binds PayDialog's title, delete icon, password field, price, charge texts and the middle and
 * charge layouts, looked up in a source view and stored into the dialog's fields. The delete
 * icon's debounced click is sent to onViewClicked. unbind() nulls every bound field, detaches that
 * listener, and throws if it runs a second time.
 */
package com.zalletia.hobay.dialog.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.view.PayPasswordEditText;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View deleteView;

    public PayDialog_ViewBinding(PayDialog target) {
        // Uses the window's decor view as the source, so setContentView must run first;
        // PayDialog.onCreate calls ButterKnife.bind(this) after it.
        this(target, target.getWindow().getDecorView());
    }

    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The delete icon is found once as a plain View so it can get the click listener, then
        // cast for the typed field; deleteView is kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every lookup is required, so a layout missing any of these ids, or holding one with
        // another type, throws during onCreate.
        target.mPpet = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ppet, "field 'mPpet'", PayPasswordEditText.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvCbpServiceCharge = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_cbp_service_charge, "field 'mTvCbpServiceCharge'", TextView.class);
        target.mTvRmbServiceCharge = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_rmb_service_charge, "field 'mTvRmbServiceCharge'", TextView.class);
        target.mTvGift = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_gift, "field 'mTvGift'", TextView.class);
        target.mRvCenter = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_center, "field 'mRvCenter'", RelativeLayout.class);
        target.mLlServiceCharge = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ll_service_charge, "field 'mLlServiceCharge'", LinearLayout.class);
        target.mRmbServiceCharge = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rmb_service_charge, "field 'mRmbServiceCharge'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayDialog target = this.target;
        // Clearing target before the fields makes a repeated unbind fail here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvDelete = null;
        target.mPpet = null;
        target.mTvPrice = null;
        target.mTvCbpServiceCharge = null;
        target.mTvRmbServiceCharge = null;
        target.mTvGift = null;
        target.mRvCenter = null;
        target.mLlServiceCharge = null;
        target.mRmbServiceCharge = null;

        // Removing the listener stops the delete icon from calling onViewClicked on the dialog
        // after unbinding.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

/*
 * Connects SendGiftActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up five views by id and fails if any is missing. It also puts debouncing
 * listeners on the back and complete buttons, and both call onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class SendGiftActivity_ViewBinding implements Unbinder {
    private SendGiftActivity target;

    private View viewIvBack;
    private View viewBtnComplete;

    public SendGiftActivity_ViewBinding(SendGiftActivity target) {
        // With no source given, the window's decor view is searched, covering the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SendGiftActivity_ViewBinding(final SendGiftActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mViewSuccess = Utils.findRequiredView(source, com.zalletia.hobay.R.id.include_success, "field 'mViewSuccess'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The clickable views are kept so unbind can remove their listeners later.
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SendGiftActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenter = null;
        target.mFlContainer = null;
        target.mViewSuccess = null;
        target.mTvTitle = null;
        target.mTvDes = null;

        // Listeners are removed before the references are dropped, so later clicks no longer reach
        // the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}

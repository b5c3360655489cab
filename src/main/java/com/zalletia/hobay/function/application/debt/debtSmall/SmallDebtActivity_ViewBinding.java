/*
 * Binds SmallDebtActivity's title, fragment container and success view, and sends clicks on the
 * back icon and the complete button to the single onViewClicked, which tells them apart by view
 * id. The one-argument constructor binds against the window's decor view, so the activity's
 * content view must already be set. unbind clears the fields, detaches both listeners, and throws
 * if it is called twice.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class SmallDebtActivity_ViewBinding implements Unbinder {
    private SmallDebtActivity target;

    private View viewIvBack;
    private View viewBtnComplete;

    public SmallDebtActivity_ViewBinding(SmallDebtActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmallDebtActivity_ViewBinding(final SmallDebtActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        // The success view is taken as a plain View with no cast, because the activity only
        // toggles its visibility.
        target.mViewSuccess = Utils.findRequiredView(source, com.zalletia.hobay.R.id.include_success, "field 'mViewSuccess'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that onViewClicked can switch on its id; the
                // complete button below uses the same path.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmallDebtActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvCenter = null;
        target.mFlContainer = null;
        target.mViewSuccess = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}

/*
 * Binds the activity's title text and back button. The back click is debounced and forwarded to
 * onViewClicked(), and unbind clears the field and the listener, throwing if called twice.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class BuyRefundDetailActivity_ViewBinding implements Unbinder {
    private BuyRefundDetailActivity target;

    private View backView;

    public BuyRefundDetailActivity_ViewBinding(BuyRefundDetailActivity target) {
        // Searches the window's decor view, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BuyRefundDetailActivity_ViewBinding(BuyRefundDetailActivity target, View source) {
        this.target = target;

        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        // The back view is bound only for its click handler; the activity has no field for it.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BuyRefundDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenter = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

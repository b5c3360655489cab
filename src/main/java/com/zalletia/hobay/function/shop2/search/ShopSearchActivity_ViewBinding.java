/*
 * Binds the search screen's input, two flow layouts and found label into the activity, and sends
 * clicks on back and delete to its onViewClicked through debouncing listeners. Unbind clears those
 * fields, detaches both listeners and throws if called a second time.
 */
package com.zalletia.hobay.function.shop2.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zhy.view.flowlayout.FlowLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    private ShopSearchActivity target;

    private View viewBack;
    private View viewDelete;

    /**
     * Binds against the window's decor view, so the activity's content must already be set when
     * this runs.
     */
    public ShopSearchActivity_ViewBinding(ShopSearchActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
        this.target = target;

        // Each lookup is required and type-checked against the class passed in.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        target.mFlFound = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.fl_found, "field 'mFlFound'", FlowLayout.class);
        target.mTvFound = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_found, "field 'mTvFound'", TextView.class);
        // Back and delete are bound for clicks only; the activity tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The debounced listener and the activity's FastClickUtils check both filter rapid repeat
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopSearchActivity target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.mFlowLayout = null;
        target.mFlFound = null;
        target.mTvFound = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}

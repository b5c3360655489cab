/*
 * Binds SearchAct's views from the given source, or from the decor view by default. unbind undoes
 * every binding once, and a second call throws.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Binds SearchAct's input, flow layouts and scroll view. It also routes back and delete
 * clicks to onViewClicked.
 */
public class SearchAct_ViewBinding implements Unbinder {
    private SearchAct target;

    private View ivBackView;
    private View ivDeleteView;

    @UiThread
    public SearchAct_ViewBinding(SearchAct target) {
        // Uses the decor view, so SearchAct's layout must be set first or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAct_ViewBinding(final SearchAct target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        target.mFlFound = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.fl_found, "field 'mFlFound'", FlowLayout.class);
        target.mNSV = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mNSV'", NestedScrollView.class);
        // Back and delete are bound for clicks only. The two private fields exist so unbind can
        // detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAct target = this.target;
        // Clearing the target before the rest of the work lets a repeated call be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mFlowLayout = null;
        target.mFlFound = null;
        target.mNSV = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}

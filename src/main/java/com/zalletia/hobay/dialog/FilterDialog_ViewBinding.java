/*
 * Connects FilterDialog's fields and click handlers to views found under a given root, following
 * ButterKnife's Unbinder contract. The constructor looks up the radio group, both price fields and
 * the complete button, and Utils fails if a view is missing or has the wrong type. Clicks on
 * complete and reset are sent to onViewClicked through DebouncingOnClickListener. unbind can run
 * only once: it clears the target's fields and both click listeners, and a second call throws
 * IllegalStateException.
 */
package com.zalletia.hobay.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class FilterDialog_ViewBinding implements Unbinder {
    private FilterDialog target;

    /**
     * These references are kept so that unbind can remove the click listeners.
     */
    private View completeButtonView;
    private View resetButtonView;

    public FilterDialog_ViewBinding(FilterDialog target) {
        // Searches the window's decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FilterDialog_ViewBinding(final FilterDialog target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mEtLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'mEtLow'", CustomEditText.class);
        target.mEtHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'mEtHigh'", CustomEditText.class);
        View view;
        // The same view is both the mBtnComplete field and a click source; castView checks that it
        // is a Button.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
        target.mBtnComplete = Utils.castView(view, cn.tanpinhui.R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        completeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_reset, "method 'onViewClicked'");
        resetButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FilterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mEtLow = null;
        target.mEtHigh = null;
        target.mBtnComplete = null;

        completeButtonView.setOnClickListener(null);
        completeButtonView = null;
        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
    }
}

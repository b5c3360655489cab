/*
 * Binds CancelReasonDialog's reason text field and routes the debounced clicks of its left and
 * right buttons to onViewClicked(View), which tells them apart by id. The button ids come from
 * cn.tanpinhui.R and the text field's id from com.zalletia.hobay.R, so each id must exist in the
 * class it is read from. unbind() clears the field and the listeners, and throws if it is called
 * twice.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CancelReasonDialog_ViewBinding implements Unbinder {
    private CancelReasonDialog target;

    private View viewBtnLeft;
    private View viewBtnRight;

    public CancelReasonDialog_ViewBinding(CancelReasonDialog target) {
        // Uses the dialog window's decor view as the search root, so call it after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CancelReasonDialog_ViewBinding(final CancelReasonDialog target, View source) {
        this.target = target;

        // This lookup is required: a missing id, or a view that is not an EditText, throws here.
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
        View view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_left, "method 'onViewClicked'");
        viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_right, "method 'onViewClicked'");
        viewBtnRight = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CancelReasonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtReason = null;

        // Removing the listeners releases the anonymous classes' reference to the dialog, so later
        // clicks cannot reach it.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
    }
}

/*
 * Attaches debounced click listeners to CancelDialog's three reason views. Each listener forwards
 * the clicked view to the dialog's single onViewClicked(View), which switches on the id. No fields
 * are bound, so the kept view references exist only to detach those listeners in unbind(), which
 * can run once.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CancelDialog_ViewBinding implements Unbinder {
    private CancelDialog target;

    /**
     * These references are held only so that unbind() can remove the listeners.
     */
    private View viewTvFirst;
    private View viewTvSecond;
    private View viewTvThree;

    public CancelDialog_ViewBinding(CancelDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancelDialog_ViewBinding(final CancelDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks tv_first, so a layout without all three ids
        // fails at bind time.
        View view = Utils.findRequiredView(source, R.id.tv_first, "method 'onViewClicked'");
        viewTvFirst = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive in rapid succession,
        // so one quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_second, "method 'onViewClicked'");
        viewTvSecond = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_three, "method 'onViewClicked'");
        viewTvThree = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CancelDialog target = this.target;
        // Guards against a repeat call, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The dialog has no bound fields to clear, so only the listeners are removed.
        viewTvFirst.setOnClickListener(null);
        viewTvFirst = null;
        viewTvSecond.setOnClickListener(null);
        viewTvSecond = null;
        viewTvThree.setOnClickListener(null);
        viewTvThree = null;
    }
}

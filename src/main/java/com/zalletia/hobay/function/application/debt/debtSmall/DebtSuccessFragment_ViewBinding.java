/*
 * Wires DebtSuccessFragment to its inflated view. The constructor looks up two text views and the
 * complete button, stores them in the fragment's fields, and sends button clicks to onViewClicked
 * through Butter Knife's debouncing listener. unbind undoes this and works only once per binding.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class DebtSuccessFragment_ViewBinding implements Unbinder {
    private DebtSuccessFragment target;

    private View viewBtnComplete;

    public DebtSuccessFragment_ViewBinding(final DebtSuccessFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        // The button is looked up once and used both for the field cast and for the click
        // listener, and it is kept so that unbind can detach that listener later.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
        target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DebtSuccessFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means a second unbind finds null and throws, instead of
        // clearing views that are already gone.
        this.target = null;

        target.mTvTitle = null;
        target.mTvDes = null;
        target.mBtnComplete = null;

        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}

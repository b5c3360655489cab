/*
 * Connects WriteCreditorFragment's fields to the inflated view and sends clicks on the contact
 * icon and the next button to its onViewClicked. Every lookup is required, so a layout that lacks
 * any of these ids fails at bind time. The two clicked views are kept so that unbind can remove
 * their listeners, and unbind throws if the binding was already cleared.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class WriteCreditorFragment_ViewBinding implements Unbinder {
    private WriteCreditorFragment target;

    private View viewIvContact;
    private View viewBtnNext;

    public WriteCreditorFragment_ViewBinding(final WriteCreditorFragment target, View source) {
        this.target = target;

        View view;
        target.mTvCreditor = Utils.findRequiredViewAsType(source, R.id.tv_creditor, "field 'mTvCreditor'", TextView.class);
        target.mEtCreditor = Utils.findRequiredViewAsType(source, R.id.et_creditor, "field 'mEtCreditor'", CustomEditText.class);
        // The contact icon is both a bound field and a click source, so it is found once and then
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
        target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
        viewIvContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button has no field; its view is kept only so that its listener can be
        // detached.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WriteCreditorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind fail the null check above.
        this.target = null;

        target.mTvCreditor = null;
        target.mEtCreditor = null;
        target.mIvContact = null;

        viewIvContact.setOnClickListener(null);
        viewIvContact = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}

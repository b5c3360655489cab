/*
 * Wires the two choice views of PartnerFragment to its onViewClicked through debouncing listeners,
 * keeping each view so unbind can detach it. No fields on the fragment are set, so unbind only
 * removes listeners. Calling unbind twice throws because target is cleared first.
 */
package com.zalletia.hobay.function.me.partner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PartnerFragment_ViewBinding implements Unbinder {
    private PartnerFragment target;

    private View viewNormal;
    private View viewCity;

    public PartnerFragment_ViewBinding(final PartnerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if either id is missing from the source view, so the layout must
        // contain both.
        view = Utils.findRequiredView(source, R.id.normal, "method 'onViewClicked'");
        viewNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "method 'onViewClicked'");
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewNormal.setOnClickListener(null);
        viewNormal = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
    }
}

/*
 * Connects StaffVerifyFragment to its layout: it fills the list and stub fields and sends refuse
 * and agree clicks, through debounced listeners, to onViewClicked. The buttons have no fragment
 * field, so they are held here only for unbind, which nulls the fields and detaches both listeners
 * once.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class StaffVerifyFragment_ViewBinding implements Unbinder {
    private StaffVerifyFragment target;

    private View viewBtnRefuse;
    private View viewBtnAgree;

    public StaffVerifyFragment_ViewBinding(final StaffVerifyFragment target, View source) {
        this.target = target;

        target.mRvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'mRvStaff'", RecyclerView.class);
        target.mVs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'mVs'", ViewStub.class);
        // A missing id throws at once; the message names onViewClicked because no field receives
        // this view.
        View view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
        viewBtnRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
        viewBtnAgree = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StaffVerifyFragment target = this.target;
        // A second unbind fails here, before touching the button references the first call
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvStaff = null;
        target.mVs = null;

        // Removing the listeners drops their captured reference to the fragment.
        viewBtnRefuse.setOnClickListener(null);
        viewBtnRefuse = null;
        viewBtnAgree.setOnClickListener(null);
        viewBtnAgree = null;
    }
}

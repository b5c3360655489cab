/*
 * Finds the search field, the result list and the recruit button in the activity's view tree. It
 * routes clicks on the recruit button, the back icon and the search text to onViewClicked through
 * debouncing listeners. unbind must run only once: it clears the activity's fields and detaches
 * all three listeners, and a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class BusinessAssociationActivity_ViewBinding implements Unbinder {
    private BusinessAssociationActivity target;

    private View tvSearchView;
    private View ivBackView;
    private View btVisitVipView;

    public BusinessAssociationActivity_ViewBinding(BusinessAssociationActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessAssociationActivity_ViewBinding(final BusinessAssociationActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.rvBusiness = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_business, "field 'rvBusiness'", RecyclerView.class);
        // findRequiredView raises an error if the id is missing from the layout. The description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.bt_visit_vip, "field 'mBtVisitVip' and method 'onViewClicked'");
        target.mBtVisitVip = Utils.castView(view, com.zalletia.hobay.R.id.bt_visit_vip, "field 'mBtVisitVip'", Button.class);
        // Each clickable view is kept in a field so that unbind can remove its listener later.
        btVisitVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessAssociationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.mEtSearch = null;
        target.rvBusiness = null;
        target.mBtVisitVip = null;

        btVisitVipView.setOnClickListener(null);
        btVisitVipView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}

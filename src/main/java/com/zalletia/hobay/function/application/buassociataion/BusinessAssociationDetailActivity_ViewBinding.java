/*
 * Binding for the detail screen: it finds the title text and the offer list and routes back-icon
 * clicks to onViewClicked through a debouncing listener. unbind clears both fields and that
 * listener, and throws IllegalStateException if it is called a second time.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class BusinessAssociationDetailActivity_ViewBinding implements Unbinder {
    private BusinessAssociationDetailActivity target;

    private View ivBackView;

    public BusinessAssociationDetailActivity_ViewBinding(BusinessAssociationDetailActivity target) {
        // Binds against the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessAssociationDetailActivity_ViewBinding(final BusinessAssociationDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        // Two R classes are used here: the title bar and back icon ids come from one, and the list
        // id comes from the app's own.
        target.rv_association_detail = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_association_detail, "field 'rv_association_detail'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessAssociationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before the fields are cleared is what makes a repeated unbind
        // fail at the check above.
        this.target = null;

        target.tvCenter = null;
        target.rv_association_detail = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

/*
 * Butter Knife binding for DiscountFragment. The constructor looks up each required view in the
 * fragment's root, stores the four sort labels and the product list in the fragment's fields, and
 * attaches debouncing click listeners that all forward to onViewClicked. The distance tab gets
 * only a listener. unbind reverses this once: it clears the fragment fields and detaches every
 * listener, and a second call throws.
 */
package com.zalletia.hobay.function.home.discount;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class DiscountFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private DiscountFragment target;

    /**
     * Click-bound views are kept here so unbind can remove their listeners.
     */
    private View view2131298561;
    private View view2131298564;
    private View view2131298565;
    private View view2131298566;
    private View view2131298562;

    /**
     * findRequiredView fails, naming the quoted field and method, when a view is missing, so the
     * layout must contain every id used here.
     */
    public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sort_complex, "field 'mTvSortComplex' and method 'onViewClicked'");
        target.mTvSortComplex = Utils.castView(view, R.id.tv_sort_complex, "field 'mTvSortComplex'", TextView.class);
        view2131298561 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, and the fragment adds its own
        // fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_new, "field 'mTvSortNew' and method 'onViewClicked'");
        target.mTvSortNew = Utils.castView(view, R.id.tv_sort_new, "field 'mTvSortNew'", TextView.class);
        view2131298564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_hot, "field 'mTvSortHot' and method 'onViewClicked'");
        target.mTvSortHot = Utils.castView(view, R.id.tv_sort_hot, "field 'mTvSortHot'", TextView.class);
        view2131298565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mTvSortPrice' and method 'onViewClicked'");
        target.mTvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'mTvSortPrice'", TextView.class);
        view2131298566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list is bound by type only and has no click handler.
        target.mRvSaleList = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_sale_list, "field 'mRvSaleList'", RecyclerView.class);
        // Resolved from the hobay R class, like the list, while the sort labels use the tanpinhui
        // one.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_sort_distance, "method 'onViewClicked'");
        view2131298562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiscountFragment target = this.target;
        // Unbinding twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSortComplex = null;
        target.mTvSortNew = null;
        target.mTvSortHot = null;
        target.mTvSortPrice = null;
        target.mRvSaleList = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the fragment through their click handlers.
        view2131298561.setOnClickListener(null);
        view2131298561 = null;
        view2131298564.setOnClickListener(null);
        view2131298564 = null;
        view2131298565.setOnClickListener(null);
        view2131298565 = null;
        view2131298566.setOnClickListener(null);
        view2131298566 = null;
        view2131298562.setOnClickListener(null);
        view2131298562 = null;
    }
}

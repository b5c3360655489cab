/*
 * Binds the product-detail layout to ProductDetailFragment. It stores the picture RecyclerView in
 * the fragment and sends clicks on the add-picture and complete buttons to onViewClicked. Both
 * button views are kept here so unbind can remove their listeners and clear the fragment's field.
 */
package com.zalletia.hobay.function.publishproduct.product.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
    private ProductDetailFragment target;

    private View viewAddPic;
    private View viewComplete;

    /**
     * Neither button has a fragment field; each is bound only for its click, and findRequiredView
     * throws if its id is missing from source.
     */
    public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
        this.target = target;
        target.mRvAddPic = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'mRvAddPic'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_add_pic, "method 'onViewClicked'");
        viewAddPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_complete, "method 'onViewClicked'");
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailFragment target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAddPic = null;

        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}

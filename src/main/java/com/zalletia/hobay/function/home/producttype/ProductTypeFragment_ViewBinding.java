/*
 * Looks up the type and entry lists in the source view and stores them in the fragment's fields,
 * taking rv_type's id from cn.tanpinhui.R and rv_show's from com.zalletia.hobay.R. unbind clears
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.home.producttype;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class ProductTypeFragment_ViewBinding implements Unbinder {
    private ProductTypeFragment target;

    public ProductTypeFragment_ViewBinding(ProductTypeFragment target, View source) {
        this.target = target;

        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
        target.mRvShow = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_show, "field 'mRvShow'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvType = null;
        target.mRvShow = null;
    }
}

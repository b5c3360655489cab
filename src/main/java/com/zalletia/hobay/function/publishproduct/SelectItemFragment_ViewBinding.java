/*
 * Binds and unbinds the fragment's RecyclerView field. The constructor looks up rv_select_item in
 * the given source view and assigns it to the target. Unbind then clears that field and the stored
 * target reference.
 */
package com.zalletia.hobay.function.publishproduct;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectItemFragment_ViewBinding implements Unbinder {
    private SelectItemFragment target;

    public SelectItemFragment_ViewBinding(SelectItemFragment target, View source) {
        this.target = target;

        target.mRvSelectItem = Utils.findRequiredViewAsType(source, R.id.rv_select_item, "field 'mRvSelectItem'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectItemFragment target = this.target;
        // A second unbind call throws, because the target reference was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSelectItem = null;
    }
}

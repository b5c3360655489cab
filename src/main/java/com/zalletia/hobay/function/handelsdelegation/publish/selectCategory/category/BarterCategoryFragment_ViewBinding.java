/*
 * Finds the R.id.recycler view in the given layout and assigns it to the fragment's mRecycler,
 * failing if the view is missing or of the wrong type. unbind clears the field and may be called
 * only once.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class BarterCategoryFragment_ViewBinding implements Unbinder {
    private BarterCategoryFragment target;

    public BarterCategoryFragment_ViewBinding(BarterCategoryFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BarterCategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}

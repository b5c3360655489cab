/*
 * Connects WageListFragment to its inflated view. The constructor finds rv_add_card_list in source
 * and stores it in mRvAddCardList, failing if that view is missing or is not a RecyclerView.
 * unbind clears the field and throws if it has already run.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal.salaryAndWelfList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class WageListFragment_ViewBinding implements Unbinder {
    private WageListFragment target;

    public WageListFragment_ViewBinding(WageListFragment target, View source) {
        this.target = target;

        target.mRvAddCardList = Utils.findRequiredViewAsType(source, R.id.rv_add_card_list, "field 'mRvAddCardList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAddCardList = null;
    }
}

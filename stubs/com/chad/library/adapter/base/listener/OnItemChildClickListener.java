// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Touch listener for {@code RecyclerView.addOnItemTouchListener}: reports taps on a clickable
 * child of a data row to {@link #onSimpleItemChildClick} and other taps on the row to
 * {@link #onItemClick}, each with the item's position in the data list.
 */
public abstract class OnItemChildClickListener extends SimpleClickListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /** Called for a tap on the row outside its clickable children; does nothing by default. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    final void onTap(BaseQuickAdapter adapter, View itemView, View child, int position) {
        if (child != null) {
            onSimpleItemChildClick(adapter, child, position);
        } else {
            onItemClick(adapter, itemView, position);
        }
    }
}

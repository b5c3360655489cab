// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Touch listener for {@code RecyclerView.addOnItemTouchListener}: reports taps on a data row,
 * except taps on a clickable child, with the row view and the item's position in the data list.
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    final void onTap(BaseQuickAdapter adapter, View itemView, View child, int position) {
        if (child == null) {
            onSimpleItemClick(adapter, itemView, position);
        }
    }
}

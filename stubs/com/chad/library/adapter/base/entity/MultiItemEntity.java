// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project.
package com.chad.library.adapter.base.entity;

/** An item of a {@code BaseMultiItemQuickAdapter}; its type selects the row layout. */
public interface MultiItemEntity {
    int getItemType();
}

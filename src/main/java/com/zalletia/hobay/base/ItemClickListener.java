package com.zalletia.hobay.base;

import android.view.View;

/**
 * A tap on one item of a list: the item, its view and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T data, View view, int position);
}

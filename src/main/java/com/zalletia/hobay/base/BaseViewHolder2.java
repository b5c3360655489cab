package com.zalletia.hobay.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A list row that binds its views with ButterKnife and shows one item.
 */
public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(T item, int position) {
    }

    public void populateView(T item, int position) {
    }

    /**
     * The name the review holders bind under.
     */
    public void bindData(T item, int position) {
        bind(item, position);
    }
}

/*
 * Keeps a cache of item views keyed by id, so each id's findViewById search over the item layout
 * runs once per holder. The setters all look views up through getView and return the holder, so
 * calls can chain, e.g. holder.setText(...).setGoneByIds(...).
 */
package com.zalletia.hobay.base.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that finds its views by id once and keeps them; the setters chain.
 */
public class BViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // On a cache miss, the view is searched in itemView and stored.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a T that does not match the real view fails with
        // ClassCastException at the caller.
        return (T) view;
    }

    public <T extends View> T findViewById(int id) {
        return getView(id);
    }

    public BViewHolder setText(int id, CharSequence text) {
        // The id must name a TextView or one of its subclasses.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BViewHolder setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            getView(id).setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Visible or INVISIBLE, the space kept.
     */
    public BViewHolder setVisible(boolean visible, int... ids) {
        for (int id : ids) {
            getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    public BViewHolder setGoneByIds(boolean gone, int... ids) {
        for (int id : ids) {
            // Unlike setVisible, true here frees the view's layout space, and false shows it.
            getView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        return this;
    }
}

/*
 * Base adapter that supplies tag items and their views to a FlowLayout. The layout registers one
 * OnDataChangedListener, and notifyDataChanged tells it to rebuild. Subclasses provide getView and
 * may override preselection and the selection hooks. The older selection API keeps a position set
 * that is replaced as a whole and triggers a redraw.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The list constructor keeps the caller's list, so later changes to it show after
 * notifyDataChanged; the array constructor copies into a new ArrayList.
 */
public abstract class TagAdapter2<T> {
    @Deprecated
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private List<T> items;
    private OnDataChangedListener listener;

    public TagAdapter2(List<T> datas) {
        items = datas;
    }

    @Deprecated
    public TagAdapter2(T[] datas) {
        items = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * Holds one listener only; a later call replaces the earlier one.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    @Deprecated
    public void setSelectedPositions(int... positions) {
        //create a hashset for compatibility
        HashSet<Integer> set = new HashSet<>();
        for (int pos : positions) {
            set.add(pos);
        }
        setSelectedPositions(set);
    }

    @Deprecated
    public void setSelectedPositions(Set<Integer> positions) {
        // The set is cleared first, so the positions given replace the old ones; null leaves no
        // selection.
        selectedPositions.clear();
        if (positions != null)
            selectedPositions.addAll(positions);

        notifyDataChanged();
    }

    @Deprecated
    HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public int getCount() {
        // A null item list counts as zero items.
        return items == null ? 0 : items.size();
    }

    public void notifyDataChanged() {
        if (listener != null)
            listener.onDataChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns false by default, so no item is preselected unless a subclass says so.
     */
    public boolean shouldPreselect(int position, T item) {
        return false;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The default selection and deselection hooks only log the position.
     */
    public void onItemSelected(int position, View view) {
        Log.d("zhy", "onSelected " + position);
    }

    public void onItemUnselected(int position, View view) {
        Log.d("zhy", "unSelected " + position);
    }
}

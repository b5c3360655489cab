/*
 * Shows one tag view per TagAdapter2 item and keeps the adapter's selected positions in step with
 * taps. setAdapter subscribes to the adapter's data changes, and each change rebuilds every tag
 * view and marks the ones already selected. onMeasure finds the tags that fall on rows past
 * maxLin, hides them with GONE and then lets FlowLayout measure. The hidden count is reported only
 * when it changes. The selection lives in the adapter's own set, which toggle edits in place.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the tags of a TagAdapter2 that shows at most maxLin rows (-1: all); the finish
 * listener hears how many tags the limit hides, so a "show all" control can appear.
 */
public class MyTagFlowLayout extends FlowLayout {
    private TagAdapter2 adapter;
    /**
     * Any value of zero or less shows every row.
     */
    private int maxLin = -1;
    /**
     * A value of 1 makes taps single-choice, a value above 1 caps the selection, and zero or less
     * leaves it unlimited.
     */
    private int maxSelectCount = -1;
    private OnFinishListener onFinishListener;
    private OnSelectListener onSelectListener;
    /**
     * Starts at -1 so the first measure always reports, even when the count is zero.
     */
    private int lastHidden = -1;

    public MyTagFlowLayout(Context context) {
        this(context, null);
    }

    public MyTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter2 adapter) {
        this.adapter = adapter;
        // The listener is set before the first rebuild, and any later notify from the adapter
        // rebuilds the views in the same way.
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter2 getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every view is recreated, so click listeners and selected looks are reapplied from the
        // adapter's current state.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (adapter.getSelectedPositions().contains(i)) {
                adapter.onItemSelected(i, tag);
            }
            // A separate copy of i is needed because the lambda requires an effectively final
            // value.
            int position = i;
            tag.setOnClickListener(v -> toggle(position, v));
        }
        // Reset so the next measure reports the hidden count for the new tags, even if it equals
        // the old count.
        lastHidden = -1;
    }

    public int getMaxLin() {
        return maxLin;
    }

    public void setMaxLin(int maxLin) {
        this.maxLin = maxLin;
        requestLayout();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * A tap selects the tag or, when selected, unselects it; with one selection at most, the tag
     * selected before is unselected, and with more, a tap past the limit does nothing.
     */
    @SuppressWarnings("unchecked")
    private void toggle(int position, View tag) {
        Set<Integer> selected = adapter.getSelectedPositions();
        // remove returns true only when the tag was selected, so this one call both tests and
        // unselects.
        if (selected.remove(position)) {
            adapter.onItemUnselected(position, tag);
        } else {
            if (maxSelectCount == 1) {
                for (Integer p : selected) {
                    // getChildAt(p) relies on child index matching adapter position, which holds
                    // because changeAdapter adds one view per item in order.
                    adapter.onItemUnselected(p, getChildAt(p));
                }
                selected.clear();
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                return;
            }
            selected.add(position);
            adapter.onItemSelected(position, tag);
        }
        if (onSelectListener != null) {
            // The listener receives a copy, so changing that copy cannot alter the adapter's set.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int line = 1, lineWidth = 0, hidden = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every tag is made visible again before measuring, so tags hidden in an earlier pass
            // are counted afresh after maxLin or the width changes.
            child.setVisibility(VISIBLE);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Only widths are checked, because the row count is all that matters here.
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                line++;
                lineWidth = 0;
            }
            lineWidth += w;
            // For example, with maxLin 2 and tags filling three rows, every tag on row three or
            // later goes GONE and adds to hidden.
            if (maxLin > 0 && line > maxLin) {
                child.setVisibility(GONE);
                hidden++;
            }
        }
        // The base measure runs after the visibility pass, so it sees the final visibility of each
        // tag.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports only on a change, because onMeasure can run many times for one layout.
        if (onFinishListener != null && hidden != lastHidden) {
            lastHidden = hidden;
            onFinishListener.onFinish(hidden);
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnFinishListener {
        void onFinish(int count);
    }
}

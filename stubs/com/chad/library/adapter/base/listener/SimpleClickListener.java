// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Watches a RecyclerView's touches (added with addOnItemTouchListener) and reports single taps
 * on data rows of a BaseQuickAdapter. A tap counts as a child tap when it lands on a child of
 * the row that has its own click listener, such as one registered with
 * {@code BaseViewHolder.addOnClickListener}. Touches are only observed, never consumed.
 */
abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector detector;

    /** child is the tapped clickable child, or null for a tap elsewhere on the row. */
    abstract void onTap(BaseQuickAdapter adapter, View itemView, View child, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatchTap(event);
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchTap(MotionEvent e) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return;
        }
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        position -= adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        View child = null;
        if (itemView instanceof ViewGroup) {
            // The tap point, moved from RecyclerView coordinates to window coordinates.
            int[] origin = new int[2];
            recyclerView.getLocationInWindow(origin);
            child = clickableChildAt((ViewGroup) itemView, origin[0] + e.getX(), origin[1] + e.getY());
        }
        onTap(adapter, itemView, child, position);
    }

    /** The deepest visible, enabled descendant with a click listener under the window point. */
    private static View clickableChildAt(ViewGroup group, float x, float y) {
        int[] location = new int[2];
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            child.getLocationInWindow(location);
            if (x < location[0] || x >= location[0] + child.getWidth()
                    || y < location[1] || y >= location[1] + child.getHeight()) {
                continue;
            }
            View inner = child instanceof ViewGroup ? clickableChildAt((ViewGroup) child, x, y) : null;
            if (inner != null) {
                return inner;
            }
            if (child.isEnabled() && child.hasOnClickListeners()) {
                return child;
            }
        }
        return null;
    }
}

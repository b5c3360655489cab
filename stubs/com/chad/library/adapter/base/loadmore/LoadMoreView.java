// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

/**
 * The load-more footer of a {@code BaseQuickAdapter}: a layout holding one child view per state.
 * The adapter shows the child for the current state (loading, failed, no more data) and hides
 * the others; in the idle state all three are hidden.
 */
public abstract class LoadMoreView {

    /** Layout inflated for the footer row. */
    public abstract int getLayoutId();

    /** Child shown while a page is being requested. */
    protected abstract int getLoadingViewId();

    /** Child shown after a failed request; tapping the footer then retries. */
    protected abstract int getLoadFailViewId();

    /** Child shown once there is no more data. */
    protected abstract int getLoadEndViewId();

    /**
     * Shows the state children of an inflated footer. Called by the adapter on every bind; the
     * id getters stay protected so subclasses may declare them either way.
     */
    public final void showState(View footer, boolean loading, boolean fail, boolean end) {
        show(footer, getLoadingViewId(), loading);
        show(footer, getLoadFailViewId(), fail);
        show(footer, getLoadEndViewId(), end);
    }

    private static void show(View footer, int id, boolean visible) {
        View child = id == 0 ? null : footer.findViewById(id);
        if (child != null) {
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

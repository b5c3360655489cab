package com.zalletia.hobay.base.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletia.hobay.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's pull-to-refresh container, in the app's colour.
 */
public class RefreshView extends SwipeRefreshLayout {
    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.hobay_red);
    }

    private android.view.View contentView;

    /**
     * The scrolling view the pull refreshes, in place of an earlier one; the spinner, the layout's
     * own child, stays.
     */
    public void setContentView(android.view.View view) {
        removeView(contentView);
        contentView = view;
        addView(view);
    }

    public boolean isRefreshingState() {
        return isRefreshing();
    }

    /**
     * Hears how far the refresh header is out: above 0 while it shows, 0 once it is gone.
     */
    private Function1<Integer, Unit> headerMovingListener;

    public Function1<Integer, Unit> getHeaderMovingListener() {
        return headerMovingListener;
    }

    public void setHeaderMovingListener(Function1<Integer, Unit> headerMovingListener) {
        this.headerMovingListener = headerMovingListener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (headerMovingListener != null) {
            headerMovingListener.invoke(refreshing ? getProgressViewEndOffset() : 0);
        }
    }
}

package com.zalletia.hobay.base.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletia.hobay.R;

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

    /**
     * Whether the spinner shows.
     */
    public boolean isRefreshingState() {
        return isRefreshing();
    }
}

/*
 * Connects NavigationActivity to its views. The map and the centre title are looked up as required
 * views and assigned to the activity's fields, and the back button gets a debouncing click
 * listener that calls onViewClicked. unbind clears the fields, removes that listener and drops the
 * stored reference. Calling it twice throws IllegalStateException.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zalletia.hobay.R;

public class NavigationActivity_ViewBinding implements Unbinder {
    private NavigationActivity target;

    private View backView;

    public NavigationActivity_ViewBinding(NavigationActivity target) {
        // The one-argument form searches the activity's whole window decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'mTvCenter'", TextView.class);
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "method 'onViewClicked'");
        // Kept so that unbind can remove the click listener from the back button.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mTvCenter = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

package com.zalletia.hobay.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;

/**
 * Hands fixes to a screen's listener held weakly, so the app-wide LocationManager does not keep a
 * closed screen alive.
 */
public class MyLocationListener implements AMapLocationListener {
    private final WeakReference<AMapLocationListener> listener;

    public MyLocationListener(AMapLocationListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        AMapLocationListener target = listener.get();
        if (target != null) {
            target.onLocationChanged(location);
        }
    }
}

package com.zalletia.hobay.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.amap.api.location.AMapLocationListener;
import com.zalletia.hobay.App;
import com.zalletia.hobay.base.view.BaseActivity;

/**
 * Locating for the search filters: through the app's LocationManager, asking for the location
 * permission (and the GPS switch) first where needed. A listener that may not locate hears of no
 * fix (null).
 */
public class GpsManager {
    private static GpsManager instance;

    public static synchronized GpsManager getInstance() {
        if (instance == null) {
            instance = new GpsManager();
        }
        return instance;
    }

    public boolean isGpsEnabled() {
        android.location.LocationManager manager = (android.location.LocationManager) App.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public void startLocation(AMapLocationListener listener) {
        LocationManager.getInstance().startLocation(listener, null);
    }

    public void requestLocation(AMapLocationListener listener) {
        startLocation(listener);
    }

    public void requestLocation(AMapLocationListener listener, BaseActivity act) {
        act.requestPermission(permission -> {
            if (permission.granted) {
                startLocation(listener);
            } else {
                listener.onLocationChanged(null);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * With the GPS off: the system's location settings, then locating.
     */
    public void requestGps(AMapLocationListener listener, BaseActivity act) {
        act.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        requestLocation(listener, act);
    }

    public void locate(AMapLocationListener listener, BaseActivity act) {
        if (isGpsEnabled()) {
            startLocation(listener);
        } else {
            requestLocation(listener, act);
        }
    }

    public void stopLocation(AMapLocationListener listener) {
        LocationManager.getInstance().stopLocation(listener);
    }
}

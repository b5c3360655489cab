package com.zalletia.hobay.utils;

import android.app.Activity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalletia.hobay.App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one AMap location client: keeps the last good fix and passes every fix on to the
 * listeners added.
 */
public class LocationManager implements AMapLocationListener {
    private static LocationManager instance;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClient client;
    private AMapLocation lastLocation;

    private LocationManager() {
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * The last fix without error, or null when there has been none.
     */
    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public boolean hasLocation() {
        return lastLocation != null;
    }

    /**
     * Whether locating has still to be started (it has not been yet).
     */
    public boolean needLocation() {
        return client == null;
    }

    /**
     * Starts locating with a fix a minute.
     */
    public void startLocation() {
        startLocation(60 * 1000);
    }

    public void addListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts (or restarts) locating, one fix every interval milliseconds.
     */
    public void startLocation(long interval) {
        if (client == null) {
            client = new AMapLocationClient(App.getContext());
            client.setLocationListener(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(interval);
        client.setLocationOption(option);
        client.startLocation();
    }

    /**
     * Stops locating; the listeners stay registered for the next start.
     */
    /**
     * Locating for a screen: its listener gets the last fix at once (null when there is none yet),
     * then each new one until stopLocation(listener).
     */
    public void startLocation(AMapLocationListener listener, Activity activity) {
        addListener(listener);
        listener.onLocationChanged(lastLocation);
        startLocation();
    }

    public void stopLocation(AMapLocationListener listener) {
        removeListener(listener);
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            lastLocation = location;
        }
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}

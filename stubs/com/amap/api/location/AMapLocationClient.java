// Stand-in for the AMap location SDK (com.amap.api.location): the location client. AMap's positioning
// servers are not here: the position is the device's own, the newest last known position of the
// host's location providers (android.location.LocationManager), and its province, city and address
// are those of the place nearest to it that the app's own server knows (MapServer, map/regeo).
// Without the location permission, without a position, or with no place found, the fix carries an
// error code. A fix at once on start, then one every interval until stopLocation.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.MapServer;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private long interval = new AMapLocationClientOption().getInterval();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        interval = option.getInterval();
    }

    public void startLocation() {
        stopLocation();
        main.post(locate);
    }

    public void stopLocation() {
        main.removeCallbacks(locate);
    }

    private void locate() {
        main.postDelayed(locate, interval);
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.NO_PERMISSION));
            return;
        }
        LocationManager host = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location position = null;
        for (String provider : host.getProviders(true)) {
            Location known = host.getLastKnownLocation(provider);
            if (known != null && (position == null || known.getTime() > position.getTime())) position = known;
        }
        if (position == null) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.NO_POSITION));
            return;
        }
        Location at = position;
        MapServer.get("map/regeo", place -> listener.onLocationChanged(new AMapLocation(at, place)),
                "lat", at.getLatitude(), "lng", at.getLongitude());
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location): one fix, the device's position with the
// province, city and address of the place there, or an error code (0: a fix).
package com.amap.api.location;

import android.location.Location;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AMapLocation extends Location {
    /** The error codes of this stand-in: the app may not locate, the device has no position, no place was found. */
    static final int NO_PERMISSION = 1;
    static final int NO_POSITION = 2;
    static final int NO_PLACE = 3;

    private final int errorCode;
    private String province;
    private String city;
    private String address;

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    /** The position in the place that the server found there (province, city, district, address), if any. */
    AMapLocation(Location position, JsonObject place) {
        super(position);
        errorCode = place == null ? NO_PLACE : 0;
        if (place != null) {
            province = text(place, "province");
            city = text(place, "city");
            address = province + (city.equals(province) ? "" : city) + text(place, "district") + text(place, "address");
        }
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}

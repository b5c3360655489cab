// Stand-in for the AMap search SDK (com.amap.api.services): a place a search found, as the server
// answers it: its name (title), street address (snippet), province, city and district (adName).
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Holds just five strings taken from a server place in JSON, with absent or JSON-null fields kept
 * as null; unlike the AMap class, it carries no id or point.
 */
public class PoiItem implements Parcelable {
    private final String[] fields;

    public PoiItem(JsonObject place) {
        String[] names = {"name", "address", "province", "city", "district"};
        fields = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            JsonElement e = place.get(names[i]);
            fields[i] = e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private PoiItem(Parcel in) {
        fields = in.createStringArray();
    }

    public String getTitle() {
        return fields[0];
    }

    public String getSnippet() {
        return fields[1];
    }

    public String getProvinceName() {
        return fields[2];
    }

    public String getCityName() {
        return fields[3];
    }

    public String getAdName() {
        return fields[4];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(fields);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}

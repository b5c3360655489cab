// Stand-in for the AMap search SDK (com.amap.api.services): the place (POI) search. AMap's search
// servers are not here: the app's own server answers from the places it knows (MapServer, map/poi:
// a word in the name or address, in a city, within a radius around a point, nearest first, a page).
// The listener hears the page's places, or null when no answer came.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.MapServer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public class PoiSearch {
    /** The code the listener hears with a page of places, and with no answer. */
    private static final int FOUND = 0;
    private static final int NO_ANSWER = 1;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        LatLonPoint center = bound == null ? null : bound.center;
        MapServer.get("map/poi", results -> {
            if (results == null) {
                listener.onPoiSearched(null, NO_ANSWER);
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            for (JsonElement place : results.getAsJsonArray("result")) pois.add(new PoiItem(place.getAsJsonObject()));
            listener.onPoiSearched(new PoiResult(pois), FOUND);
        }, "keyword", query.keyword, "city", query.city, "page", query.pageNum, "pageSize", query.pageSize,
                "lat", center == null ? null : center.getLatitude(), "lng", center == null ? null : center.getLongitude(),
                "radius", bound == null ? null : bound.radius);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** The places this stand-in knows carry no type, so types narrow nothing. */
        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** Within radius metres of the center. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}

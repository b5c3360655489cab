/*
 * Stand-in backend, the map's part: what the AMap search and location stand-ins ask for in place of
 * AMap's servers (map/*), from the seeded "places" (name, address, province, city, district, lat,
 * lng): a search by a word in a city or around a point, and the place nearest to a point. Also the
 * city list's popular cities ("popularCities").
 */
package backend;

import static backend.BackendServer.str;

import backend.BackendServer.Failure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PlaceRoutes {
    private final BackendServer s;

    PlaceRoutes(BackendServer s) {
        this.s = s;
    }

    /** Metres between two points on the earth (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Metres from the point to the place. */
    static double metres(JsonObject place, double lat, double lng) {
        return metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    /** Whether a city name is the asked one ("深圳" and "深圳市" alike); no city asked keeps all. */
    static boolean inCity(String city, String asked) {
        return asked == null || asked.isEmpty() || city != null && city.replaceAll("市$", "").equals(asked.replaceAll("市$", ""));
    }

    /** The first seeded place of the city's district (where goods of that district stand), or null. */
    static JsonObject place(BackendServer s, String city, String district) {
        for (JsonElement e : s.coll("places")) {
            JsonObject p = e.getAsJsonObject();
            if (inCity(str(p, "city"), city) && district != null && district.equals(str(p, "district"))) return p;
        }
        return null;
    }

    void register() {
        // PoiSearch.searchPOIAsyn: the places whose name or address holds the keyword, in the city,
        // within radius metres of lat/lng (nearest first) when a point is given; a page of them
        s.route("GET", "map/poi", req -> {
            String keyword = req.param("keyword", "");
            boolean around = req.param("lat") != null;
            double lat = around ? Double.parseDouble(req.param("lat")) : 0;
            double lng = around ? Double.parseDouble(req.param("lng")) : 0;
            double radius = Double.parseDouble(req.param("radius", "1000"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.coll("places")) {
                JsonObject p = e.getAsJsonObject();
                if ((str(p, "name").contains(keyword) || str(p, "address").contains(keyword))
                        && inCity(str(p, "city"), req.param("city")) && (!around || metres(p, lat, lng) <= radius)) {
                    found.add(p);
                }
            }
            if (around) found.sort(Comparator.comparingDouble(p -> metres(p, lat, lng)));
            return s.page(found, req);
        });

        // AMapLocationClient: the place nearest to lat/lng
        s.route("GET", "map/regeo", req -> {
            double lat = Double.parseDouble(req.param("lat"));
            double lng = Double.parseDouble(req.param("lng"));
            JsonObject nearest = null;
            for (JsonElement e : s.coll("places")) {
                JsonObject p = e.getAsJsonObject();
                if (nearest == null || metres(p, lat, lng) < metres(nearest, lat, lng)) nearest = p;
            }
            if (nearest == null) throw new Failure("没有找到该位置");
            return nearest;
        });

        // ApiService.getPopularCities: {list: the popular cities' names}
        s.route("GET", "region/no_getPopularCity", req -> {
            JsonObject r = new JsonObject();
            r.add("list", s.coll("popularCities"));
            return r;
        });
    }
}

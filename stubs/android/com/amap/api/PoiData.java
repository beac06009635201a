// Part of the AMap stand-ins (com.amap.api.*), not an AMap class: the place list that location
// and search read, from the class-path file /com/amap/api/pois.json, and the distance they use.
package com.amap.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class PoiData {

    public static final class Place {
        public String name, address, adName, cityName, cityCode, typeCode, aoiName;
        public double lat, lng;
    }

    private static List<Place> places;

    private PoiData() {
    }

    public static synchronized List<Place> places() {
        if (places == null) {
            places = new Gson().fromJson(new InputStreamReader(PoiData.class.getResourceAsStream("/com/amap/api/pois.json"),
                    StandardCharsets.UTF_8), new TypeToken<List<Place>>() {}.getType());
        }
        return places;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place place : places()) {
            if (best == null || distance(lat, lng, place.lat, place.lng) < distance(lat, lng, best.lat, best.lng)) {
                best = place;
            }
        }
        return best;
    }

    /**
     * True when the city (a name such as "郑州市" or "郑州", or a city code) is empty or names the place's city.
     */
    public static boolean inCity(Place place, String city) {
        return city == null || city.isEmpty() || city.equals(place.cityCode) || place.cityName.startsWith(city);
    }

    /**
     * Answers run later on the main thread, as the SDK's asynchronous calls do.
     */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

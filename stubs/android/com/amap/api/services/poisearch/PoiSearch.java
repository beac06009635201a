// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): searches the places
// of the POI data file by keyword, type code, city and search bound, nearest first, page by page.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.PoiData;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    /**
     * The context is not used here; the real PoiSearch needs it to reach the AMap service.
     */
    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        List<PoiData.Place> found = new ArrayList<>();
        for (PoiData.Place place : PoiData.places()) {
            if (place.name.contains(mQuery.query) && isOfType(place.typeCode, mQuery.ctgr) && PoiData.inCity(place, mQuery.city)
                    && (mBound == null || distance(place) <= mBound.radius)) {
                found.add(place);
            }
        }
        if (mBound != null) {
            Collections.sort(found, new Comparator<PoiData.Place>() {
                @Override
                public int compare(PoiData.Place a, PoiData.Place b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        final ArrayList<PoiItem> pois = new ArrayList<>();
        int from = (Math.max(mQuery.pageNum, 1) - 1) * mQuery.pageSize;
        for (int i = from; i < found.size() && i < from + mQuery.pageSize; i++) {
            PoiData.Place place = found.get(i);
            pois.add(new PoiItem(new LatLonPoint(place.lat, place.lng), place.name, place.address, place.adName, place.cityName));
        }
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // Always reports success; the real SDK reports a failure code when its online
                    // request fails.
                    mListener.onPoiSearched(new PoiResult(mQuery, pois), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private double distance(PoiData.Place place) {
        return PoiData.distance(mBound.center.getLatitude(), mBound.center.getLongitude(), place.lat, place.lng);
    }

    /**
     * Type codes are hierarchical: "120000" takes every "12xxxx" code, "120300" every "1203xx".
     * Several codes are joined with "|"; an empty category takes every place.
     */
    private static boolean isOfType(String typeCode, String ctgr) {
        if (ctgr == null || ctgr.isEmpty()) {
            return true;
        }
        // Only type codes match here; the real service also accepts type names in this string.
        for (String code : ctgr.split("\\|")) {
            if (typeCode.startsWith(code.trim().replaceAll("(00)+$", ""))) {
                return true;
            }
        }
        return false;
    }

    public static class Query {

        final String query, ctgr, city;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * @param query keyword ("" for any), ctgr type codes, city name or city code
         */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        final LatLonPoint center;
        final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * Never called by this stub; the real SDK calls it for searchPOIIdAsyn, an ID search this
         * stub lacks.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }
}

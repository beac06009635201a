// Stand-in for the AMap search SDK (com.amap.api.services.help.Inputtips): tips are the places of
// the POI data file whose name contains the keyword (within the query's city when limited).
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.PoiData;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (PoiData.Place place : PoiData.places()) {
            if (place.name.contains(mQuery.keyword) && (!mQuery.cityLimit || PoiData.inCity(place, mQuery.city))) {
                tips.add(new Tip(place.name, place.cityName + place.adName, place.address, new LatLonPoint(place.lat, place.lng)));
            }
        }
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // Always reports success; the real SDK reports a failure code when its online
                    // request fails.
                    mListener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}

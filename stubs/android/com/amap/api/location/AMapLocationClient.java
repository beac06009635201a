// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): each
// startLocation() answers once, on the main thread, with the device's last known fix from
// Android's LocationManager, named after the nearest place of the POI data file.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.PoiData;

public class AMapLocationClient {

    /** AMap error codes */
    private static final int ERROR_NO_FIX = 4, ERROR_NO_PERMISSION = 12;

    private final Context mContext;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /**
     * This stub answers once per call, from the device's last known fix. The real client works out
     * a position itself and, unless one-time location is set, keeps sending updates at intervals.
     */
    public void startLocation() {
        final AMapLocation location = locate();
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }

    private AMapLocation locate() {
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return new AMapLocation(ERROR_NO_PERMISSION);
        }
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        // GPS needs the fine permission.
        if (fine && mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            fix = lastKnown(manager, LocationManager.GPS_PROVIDER);
        }
        if (fix == null && mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
        }
        if (fix == null) {
            return new AMapLocation(ERROR_NO_FIX);
        }
        AMapLocation location = new AMapLocation(fix);
        PoiData.Place place = PoiData.nearest(fix.getLatitude(), fix.getLongitude());
        if (place != null) {
            location.city = place.cityName;
            location.cityCode = place.cityCode;
            location.aoiName = place.aoiName;
            location.poiName = place.name;
        }
        return location;
    }

    private boolean granted(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        return manager.getAllProviders().contains(provider) ? manager.getLastKnownLocation(provider) : null;
    }
}

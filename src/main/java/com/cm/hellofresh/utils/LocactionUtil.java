package com.cm.hellofresh.utils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cm.hellofresh.application.AppApplication;

/**
 * Starts one location request in the given mode; the result reaches the listener on the main
 * thread (a single fix per request).
 */
public class LocactionUtil {

    public LocactionUtil(AMapLocationClientOption.AMapLocationMode mode, AMapLocationListener listener) {
        AMapLocationClient locationClient = new AMapLocationClient(AppApplication.mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(mode);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
    }
}

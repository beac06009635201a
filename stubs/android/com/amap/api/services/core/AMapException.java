// Stand-in for the AMap search SDK (com.amap.api.services.core.AMapException): its result codes.
package com.amap.api.services.core;

public class AMapException {

    public static final int CODE_AMAP_SUCCESS = 1000;
}

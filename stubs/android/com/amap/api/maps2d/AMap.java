// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.AMap): keeps the markers and the camera
// that its MapView draws.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final MapView mMapView;
    final List<MarkerOptions> markers = new ArrayList<>();
    CameraUpdate camera;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        mMapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        mMapView.invalidate();
    }
}

// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.MapView): no map tiles are drawn, only a
// plain background with each marker as a dot placed around the camera centre (Web Mercator scale).
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

public class MapView extends View {

    private final AMap mMap = new AMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
        }
        mPaint.setColor(Color.rgb(0x2F, 0x80, 0xED));
    }

    public AMap getMap() {
        return mMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap.camera == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Pixels per radian of longitude at this zoom: 256 dp tiles, 2^zoom of them round the world.
        double scale = 256 * Math.pow(2, mMap.camera.zoom) / (2 * Math.PI) * density;
        LatLng center = mMap.camera.target;
        for (MarkerOptions marker : mMap.markers) {
            LatLng p = marker.getPosition();
            float x = (float) (getWidth() / 2.0 + Math.toRadians(p.longitude - center.longitude) * scale);
            float y = (float) (getHeight() / 2.0 - (mercator(p.latitude) - mercator(center.latitude)) * scale);
            canvas.drawCircle(x, y, 6 * density, mPaint);
        }
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    // The lifecycle calls the SDK requires: with no renderer or tile loading there is nothing to
    // start, stop or restore.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

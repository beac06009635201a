/*
 * Reads the current display size in pixels from the resources' DisplayMetrics.
 */
package com.cm.library_base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /**
     * 屏幕宽度（width 为 true）或高度，单位 px
     */
    public static int getScreenWidthAndHeight(Context context, boolean width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // widthPixels and heightPixels follow the current orientation.
        return width ? metrics.widthPixels : metrics.heightPixels;
    }
}

package com.cm.hellofresh.application;

import android.app.Application;
import android.content.Context;

import com.cm.library_base.utils.ToastUtils;

/**
 * Holds the application context and the app-wide state shared between screens.
 */
public class AppApplication extends Application {

    public static Context mContext;
    private static AppApplication myApplication;

    /**
     * Restaurant serving the current address; 0 means none, and nothing is loaded.
     */
    public static int restaurantId;
    /**
     * Address chosen on the address screen; 0 means none preselected.
     */
    public static int addressId;
    public static int cartProductCount;
    public static String address_name;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        mContext = this;
        ToastUtils.init(this);
    }

    public static AppApplication getMyApplication() {
        return myApplication;
    }
}

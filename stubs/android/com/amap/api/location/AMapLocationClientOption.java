// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption): the
// location mode picks the device providers the stand-in client reads.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** network provider only */
        Battery_Saving,
        /** GPS provider only */
        Device_Sensors,
        /** GPS, then the network provider */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }
}

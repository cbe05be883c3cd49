package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption (not served by any registry here):
 * the mode and the interval between location updates.
 */
public class AMapLocationClientOption {
    /** Hight_Accuracy：GPS 优先，其次网络定位 */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public long getInterval() {
        return interval;
    }
}

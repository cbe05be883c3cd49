package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener (not served by any registry here):
 * gets each location fix.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

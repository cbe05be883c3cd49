/*
 * Holds the monitor's shared settings: preference key names, delay periods in milliseconds and the
 * isWarning flag. Its getters read the open status, a time string and the warning list from
 * SharedPreferences, with false or empty defaults.
 */
package com.ixvivel.adw.monitor;

import com.ixvivel.adw.App;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

/**
 * 监控常量
 */
public class MonitorConstant {

    public static String RINGTONE_TYPE = "ringtoneType";

    public static String WARNLIST = "warnList";

    /**
     * 是否打开监控
     */
    public static String OPEN_STATUS = "open_status";


    /**
     * 声音监控是否正在开启
     */
    public static boolean isWarning = false;


    /**
     * Five minutes: 1000 * 60 * 5 = 300000 ms.
     */
    public static long delayTime = 1000 * 60 * 5;
    public static long warnDelayTime = 0;

    // 10分钟后再次震动
    public static long vibrateTime = 1000 * 60 * 10;

    public static boolean getOPEN_STATUS() {
        return SharedPreferencesUtil.getBoolean(App.getInstance(), OPEN_STATUS, false);
    }

    public static String getSafeTime() {
        return SharedPreferencesUtil.getString(App.getInstance(), "time", "");
    }

    public static String warnList() {
        // Reads the same literal key that WARNLIST holds.
        return SharedPreferencesUtil.getString(App.getInstance(), "warnList", "");
    }

    public static class ShowScreen{
    }

    public static class startWarn{
    }

}

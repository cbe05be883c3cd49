/*
 * Queries system services for device state: whether a named service is listed as running, whether
 * an active network is connected, and a device identifier with fallbacks.
 */
package com.ixvivel.adw.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixvivel.adw.App;

public class SystemUtil {

    /**
     * 本应用的服务 className 是否在运行
     */
    public static boolean isRunService(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry; the match compares the full class name exactly,
        // so a simple class name never matches.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return info != null && info.isConnected();
    }

    /**
     * 设备号：IMEI 无权限读取时（Android 10 起普通应用均无权限）用 ANDROID_ID，都没有时为空串
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null id here, whether returned or left unset after the exception, falls through to
            // ANDROID_ID.
            id = tm.getDeviceId();
        } catch (SecurityException e) {
            // 无 READ_PHONE_STATE 权限
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}

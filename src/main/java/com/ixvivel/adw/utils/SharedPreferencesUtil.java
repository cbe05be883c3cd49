/*
 * Wraps the default SharedPreferences with typed getters and setters, and each call looks the file
 * up through the application context, so passing an Activity keeps no reference to it. Writes use
 * apply: a value is readable as soon as a setter returns, while the disk write finishes in the
 * background. setBean and getBean store objects as JSON strings through GsonUtils and use the App
 * instance instead of a caller context.
 */
package com.ixvivel.adw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvivel.adw.App;

/**
 * 本地存储：所有键都存放在应用默认的 SharedPreferences 文件中（退出登录时整个清空）。
 */
public class SharedPreferencesUtil {

    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored as another type throws ClassCastException.
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 对象以JSON字符串保存，可用 getString 读回原文
     */
    public static void setBean(String key, Object bean) {
        setString(App.getInstance(), key, GsonUtils.beanToJson(bean));
    }

    /**
     * 未保存过时返回 null
     */
    public static <T> T getBean(String key, Class<T> clazz) {
        return GsonUtils.jsonToBean(getString(App.getInstance(), key, ""), clazz);
    }

    /**
     * 清空给定的文件（退出登录时传入默认文件，即本类使用的文件）
     */
    public static void clear(Context context, SharedPreferences preferences) {
        preferences.edit().clear().apply();
    }
}

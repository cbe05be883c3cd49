/*
 * Static registry of open activities. Callers add and remove entries, and finishAllActivity
 * finishes every tracked activity except an optional one in a single pass, then empties the list.
 */
package com.ixvivel.adw.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，用于退出登录、注册完成时一次性关闭
 */
public class ActivityCollectorUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        finishAllActivity(null);
    }

    /**
     * 关闭除 except 以外的所有页面（except 由调用方自己关闭）
     */
    public static void finishAllActivity(Activity except) {
        for (Activity activity : activities) {
            if (activity != except && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared even of except, so the kept activity is no longer tracked
        // afterwards.
        activities.clear();
    }
}

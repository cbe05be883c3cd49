/*
 * Returns an Intent for the phone maker's auto-start settings screen, chosen from the lower-cased
 * Build.MANUFACTURER. For a maker with no case below, it falls back to this app's system details
 * page.
 */
package com.ixvivel.adw.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 自启动权限设置
 */
public class PermissionUtil {

    /**
     * 按手机厂商打开其自启动管理界面；未知厂商打开本应用的详情页。
     * 厂商界面不存在时 startActivity 会抛出 ActivityNotFoundException，由调用方提示手动设置。
     */
    public static Intent getAutostartSettingIntent(Context context) {
        ComponentName componentName = null;
        // Lower-casing lets any capitalisation of a listed maker string hit its case. The match is
        // otherwise exact, so other spellings fall through to the details page.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "xiaomi":
                componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            // The two brand strings in these cases share one settings screen.
            case "huawei":
            case "honor":
                componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "oppo":
                componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "meizu":
                componentName = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                break;
            case "samsung":
                componentName = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
                break;
            case "letv":
                componentName = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                break;
        }
        Intent intent = new Intent();
        if (componentName != null) {
            intent.setComponent(componentName);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Uri.fromParts with the package scheme gives package:<own package name>, the form the
            // application details screen takes.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }
}

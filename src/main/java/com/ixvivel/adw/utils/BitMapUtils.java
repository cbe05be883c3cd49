/*
 * Fetches an installed application's icon as a Drawable from PackageManager, turning the not-found
 * exception into a null result.
 */
package com.ixvivel.adw.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class BitMapUtils {

    /**
     * 已安装应用的图标；未安装时为 null
     */
    public static Drawable getBitmap(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

package com.anderson.dashboardview.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the DashboardView library's PxUtils (not served by any registry here): dp to px.
 */
public class PxUtils {

    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

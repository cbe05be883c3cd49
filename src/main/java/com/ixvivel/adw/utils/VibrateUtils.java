/*
 * Runs a repeating vibration and schedules its stop on a main-looper Handler. Both methods first
 * drop every pending callback, so only the latest timed stop stays scheduled.
 */
package com.ixvivel.adw.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.ixvivel.adw.App;

/**
 * 报警震动
 */
public class VibrateUtils {
    /**
     * 震1秒停1秒
     */
    private static final long[] PATTERN = {0, 1000, 1000};
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 按 PATTERN 反复震动，milliseconds 后自动停止（或调用 virateCancle 停止）
     */
    public static void vibrate(long milliseconds) {
        HANDLER.removeCallbacksAndMessages(null);
        // Repeat index 1 loops the on-1000, off-1000 part and skips the zero initial delay.
        vibrator().vibrate(PATTERN, 1);
        HANDLER.postDelayed(VibrateUtils::virateCancle, milliseconds);
    }

    public static void virateCancle() {
        HANDLER.removeCallbacksAndMessages(null);
        vibrator().cancel();
    }

    private static Vibrator vibrator() {
        return (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    }
}

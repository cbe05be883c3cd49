package com.ixvivel.adw.main.mvp.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/**
 * Screen-test helpers: server replies arrive on OkHttp/Rx io threads and are delivered on the main
 * looper, so {@link #until} runs that looper until the condition holds (about 5 s at most).
 */
public final class UiWait {

    private UiWait() {
    }

    public static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A user's tap; idling lets ButterKnife's debouncer accept the next one. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

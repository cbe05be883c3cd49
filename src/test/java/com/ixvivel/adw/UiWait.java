package com.ixvivel.adw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/**
 * Screen-test helpers: server replies arrive on OkHttp/Rx io threads and are delivered on the main
 * looper, so {@link #until} runs that looper until the condition holds (about 5 s at most).
 */
public final class UiWait {

    private UiWait() {
    }

    public static void until(BooleanSupplier condition) {
        until("condition", condition);
    }

    public static void until(String what, BooleanSupplier condition) {
        if (!within(5000, condition)) fail("timed out waiting for " + what);
    }

    /** Runs the main looper until the condition holds or about ms pass; whether it holds. */
    public static boolean within(long ms, BooleanSupplier condition) {
        for (long i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** A user's tap; idling lets ButterKnife's debouncer accept the next one. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pull to refresh: the spinner shows and the layout's refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The error shown on the field, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}

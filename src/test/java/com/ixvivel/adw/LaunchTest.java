/*
 * Builds WelComeActivity, takes the intent it starts and checks that it targets MainActivity, then
 * launches MainActivity with that same intent against the backend supplied by the TestBackend
 * rule. After running queued main-thread work, the test walks the window's visible views, prints
 * their texts and checks that the membership field reads 未登录 when nobody has logged in.
 */
package com.ixvivel.adw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a phone would: the launcher WelComeActivity, then the home screen it opens,
 * whose texts are printed. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void launcherOpensHomeScreenNotLoggedIn() {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Try-with-resources closes the controller when the block ends.
        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup()) {
            // Lets tasks posted during setup run before the texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder shown = new StringBuilder();
            texts(home.get().getWindow().getDecorView(), shown);
            System.out.println("Home screen shows:" + shown);
            assertEquals("未登录", ((TextView) home.get().findViewById(R.id.vip_time)).getText().toString());
        }
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels are collected; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Opens the error screen through Robolectric's full setup, clicks its back view and checks the
 * activity is finishing. Closing the controller in try-with-resources then ends its lifecycle.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import static org.junit.Assert.assertTrue;

import com.ixvivel.adw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 出错页：页面显示，返回键关闭页面。 */
@RunWith(RobolectricTestRunner.class)
public class ErrActivityTest {
    @Test
    public void backClosesErrorScreen() {
        try (ActivityController<ErrActivity> c = Robolectric.buildActivity(ErrActivity.class).setup()) {
            c.get().findViewById(R.id.back).performClick();
            assertTrue(c.get().isFinishing());
        }
    }
}

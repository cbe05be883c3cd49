/*
 * Logs in a member through TestBackend, types a five-character complaint, checks the character
 * counter and then submits it. After submitting, it checks the toast, that the screen closes and
 * that the server stored exactly one feedback entry for that phone.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 意见反馈 — 字数计数、提交到服务器、回复提示、关闭页面。 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void feedbackIsCountedSentToastedAndScreenCloses() {
        // The stored entry begins with the phone number, so the screen needs a saved login to
        // submit.
        backend.loginAs("13700000020", 0);
        try (ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup()) {
            FeedbackActivity a = c.get();
            ((EditText) a.findViewById(R.id.content)).setText("闹钟太响了");
            // The counter counts characters, not bytes: five Chinese characters give 5/100.
            assertEquals("5/100", ((TextView) a.findViewById(R.id.des)).getText().toString());

            a.findViewById(R.id.next).performClick();
            // Finishing is the sign that the server replied, so the toast and the server's list
            // are checked only after it.
            until("feedback screen closes", a::isFinishing);
            assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
            List<String> got = backend.server.feedbacks();
            assertEquals(1, got.size());
            // Only the phone prefix and the text suffix are checked, so whatever the server puts
            // between them may vary.
            assertTrue(got.get(0), got.get(0).startsWith("13700000020 ") && got.get(0).endsWith(" 闹钟太响了"));
        }
    }
}

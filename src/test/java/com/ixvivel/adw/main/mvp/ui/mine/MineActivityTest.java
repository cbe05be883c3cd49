/*
 * Exercises the account screen and the screens it opens against a TestBackend. It checks which
 * views show and which screen each tap starts, both logged out and logged in. The logout test
 * confirms through a dialog, then checks that the session is gone both locally and on the server,
 * that tracked screens are finishing and that the animation service is stopped. serverSays reads
 * the server's raw replies over HTTP, so results are checked on the server as well as in the app.
 * Further tests cover renaming through the server and how the web page handles links it loads or
 * hands to the system.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import static com.ixvivel.adw.UiWait.click;
import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.main.mvp.ui.commonActivity.AboutUsActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.FeedbackActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.VIPActivity;
import com.ixvivel.adw.main.mvp.ui.login.LoginActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.service.AppAnimatorService;
import com.ixvivel.adw.utils.ActivityCollectorUtil;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Settings, logout, rename, web page, about. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    /**
     * Phone used to log in. Logged-in screens show it as the account name.
     */
    private static final String PHONE = "13900000011";

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Returns the text of the TextView with this id. The cast fails if the id names another kind
     * of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next started activity, or null. Each call takes one start off
     * Robolectric's queue, so a check right after a tap sees only that tap's start.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The server's raw reply for a member route, as the server itself holds it. */
    private String serverSays(String route, String token) throws IOException {
        // Joins the server base, route and token with slashes, for example user/getUserInfo
        // followed by the token. The whole body is decoded as UTF-8 so Chinese text can be
        // matched.
        try (InputStream in = new URL(backend.server.url() + "/" + route + "/" + token).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loggedOutOffersLoginAndGatesEntries() {
        // No login was made, so the screen shows the login prompt, hides logout and password
        // reset, and lets the header open login.
        try (ActivityController<MineActivity> c = Robolectric.buildActivity(MineActivity.class).setup()) {
            MineActivity mine = c.get();
            assertEquals("登录", text(mine, R.id.t1));
            assertEquals(View.VISIBLE, mine.findViewById(R.id.login_des).getVisibility());
            assertEquals(View.GONE, mine.findViewById(R.id.exit).getVisibility());
            assertEquals(View.GONE, mine.findViewById(R.id.resetPwd).getVisibility());
            assertTrue(mine.findViewById(R.id.login_head).isClickable());
            click(mine.findViewById(R.id.login_head));
            assertEquals(LoginActivity.class.getName(), nextScreen(mine));

            // The VIP entry is gated. It shows a login dialog and starts nothing until the
            // positive button is tapped, which then opens login.
            click(mine.findViewById(R.id.vip_rl));
            AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("立即去登录", ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
            assertNull(nextScreen(mine));
            click(gate.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(LoginActivity.class.getName(), nextScreen(mine));

            // The update entry needs no login and only shows a toast.
            click(mine.findViewById(R.id.upData));
            assertEquals("已升级至最新版本！", ShadowToast.getTextOfLatestToast());

            click(mine.findViewById(R.id.about_me));
            assertEquals(AboutUsActivity.class.getName(), nextScreen(mine));
            try (ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup()) {
                assertEquals("关于我们", text(about.get(), R.id.title_text));
                assertEquals("当前版本：V1.0.0", text(about.get(), R.id.version));
            }
        }
    }

    @Test
    public void loggedInShowsMemberAndOpensGatedEntries() {
        // With a membership from loginAs, the screen must show the returned valid end time exactly
        // as the server gave it.
        LoginBean login = backend.loginAs(PHONE, 30);
        try (ActivityController<MineActivity> c = Robolectric.buildActivity(MineActivity.class).setup()) {
            MineActivity mine = c.get();
            assertEquals(PHONE, text(mine, R.id.t1));
            assertEquals(login.getData().getValidEndTime(), text(mine, R.id.vip_time));
            assertEquals(View.VISIBLE, mine.findViewById(R.id.vip_time).getVisibility());
            assertEquals(View.GONE, mine.findViewById(R.id.login_des).getVisibility());
            assertEquals(View.VISIBLE, mine.findViewById(R.id.exit).getVisibility());
            // Once logged in, the header is no longer clickable and the gated entries open their
            // screens directly.
            assertFalse(mine.findViewById(R.id.login_head).isClickable());
            click(mine.findViewById(R.id.vip_rl));
            assertEquals(VIPActivity.class.getName(), nextScreen(mine));
            click(mine.findViewById(R.id.feedBack));
            assertEquals(FeedbackActivity.class.getName(), nextScreen(mine));
            click(mine.findViewById(R.id.resetPwd));
            assertEquals(ResetPwdCodeActivity.class.getName(), nextScreen(mine));
        }
    }

    @Test
    public void logoutEndsSessionClearsStateAndReturnsHome() throws IOException {
        String token = backend.loginAs(PHONE, 0).getData().getToken();
        // a screen already closed is no longer held for the logout's finish-all (it and its views would leak)
        ActivityController<AboutUsActivity> closed = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // Running the lifecycle through destroy is what drops the screen from
        // ActivityCollectorUtil's static activities list, which is read here through reflection.
        closed.pause().stop().destroy();
        assertFalse(((List<?>) ReflectionHelpers.getStaticField(ActivityCollectorUtil.class, "activities")).contains(closed.get()));
        try (ActivityController<AboutUsActivity> other = Robolectric.buildActivity(AboutUsActivity.class).setup();
             ActivityController<MineActivity> c = Robolectric.buildActivity(MineActivity.class).setup()) {
            MineActivity mine = c.get();
            click(mine.findViewById(R.id.exit));
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("确定退出当前账号?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
            // Before confirming, the server still answers this token with the user's phone. That
            // is what lets the final check show that logout ended the session on the server.
            assertTrue(serverSays("user/getUserInfo", token).contains(PHONE));
            // The positive button sends the logout. The remaining checks wait for the success
            // toast first.
            click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

            until("logged out", () -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
            // After logout the in-memory login info is null and the stored token is empty.
            assertNull(UserManager.getLoginInfo());
            assertEquals("", SharedPreferencesUtil.getString(mine, "token", ""));
            // The other open screen finishing shows that logout closes tracked screens. The
            // account screen also starts MainActivity and stops AppAnimatorService.
            assertTrue(other.get().isFinishing());
            assertTrue(mine.isFinishing());
            assertEquals(MainActivity.class.getName(), nextScreen(mine));
            assertEquals(AppAnimatorService.class.getName(), shadowOf(mine).getNextStoppedService().getComponent().getClassName());
            assertTrue(serverSays("user/getUserInfo", token).contains("请先登录"));
        }
    }

    @Test
    public void renameLoadsUserInfoChecksLengthAndSavesOnServer() throws IOException {
        String token = backend.loginAs(PHONE, 0).getData().getToken();
        // Clearing the cached user info makes the rename screen fetch it again, which the wait
        // below observes.
        UserManager.getInstance().setUserInfo(null);
        try (ActivityController<ResetUserNameActivity> c = Robolectric.buildActivity(ResetUserNameActivity.class).setup()) {
            ResetUserNameActivity activity = c.get();
            until("user info", () -> UserManager.getUserInfo() != null);
            EditText name = activity.findViewById(R.id.pwd1);
            // A one-character name fails the format check with a toast and the screen stays open.
            // A three-character name then passes.
            name.setText("王");
            activity.findViewById(R.id.rightAction).performClick();
            assertEquals("用户名格式不正确！", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());

            name.setText("王小明");
            activity.findViewById(R.id.rightAction).performClick();
            // The screen closes only once the server replies, so it is still open right after the
            // click. The test then polls for both the close and the stored name.
            assertFalse("stays open until the server answers", activity.isFinishing());
            until("closed on the reply", activity::isFinishing);
            // An IOException from the HTTP read is rethrown as AssertionError, because the polled
            // lambda cannot throw checked exceptions.
            until("name saved on server", () -> {
                try {
                    return serverSays("user/getUserInfo", token).contains("王小明");
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    @Test
    public void webPageLoadsUrlShowsTitleAndHandsOtherSchemesToSystem() {
        // The url and title extras decide what the page loads and what its header shows.
        Intent page = new Intent(ApplicationProvider.getApplicationContext(), WebviewActivity.class)
                .putExtra("url", "http://page.example/a.html").putExtra("title", "活动详情");
        try (ActivityController<WebviewActivity> c = Robolectric.buildActivity(WebviewActivity.class, page).setup()) {
            WebviewActivity activity = c.get();
            assertEquals("活动详情", text(activity, R.id.title_text));
            WebView web = activity.findViewById(R.id.webView);
            assertEquals("http://page.example/a.html", shadowOf(web).getLastLoadedUrl());

            // The WebView's installed client decides how links are handled. A weixin link is
            // handed to the system with no component set, so it does not name a screen in the app.
            WebViewClient client = shadowOf(web).getWebViewClient();
            assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
            Intent handed = shadowOf(activity).getNextStartedActivity();
            assertEquals("weixin", handed.getScheme());
            assertNull(handed.getComponent());
            // 页面给的 intent: 链接带 selector 时，selector 也被清掉，不能借它指向应用内部的页面
            assertTrue(client.shouldOverrideUrlLoading(web,
                    "intent://x#Intent;scheme=weixin;SEL;component=com.ixvivel.adw/.MainActivity;end"));
            // The intent that was started keeps the weixin scheme but carries no selector.
            handed = shadowOf(activity).getNextStartedActivity();
            assertEquals("weixin", handed.getScheme());
            assertNull(handed.getSelector());
            // An http link is also intercepted, but it loads in the same WebView and starts no
            // activity.
            assertTrue(client.shouldOverrideUrlLoading(web, "http://page.example/b.html"));
            assertEquals("http://page.example/b.html", shadowOf(web).getLastLoadedUrl());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}

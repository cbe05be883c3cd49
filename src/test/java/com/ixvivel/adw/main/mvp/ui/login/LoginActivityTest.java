/*
 * Drives the login screen and the password reset screen against TestBackend's server by typing
 * into fields and clicking. Local checks are read from field errors or toasts right after a click.
 * Results that need the server are awaited with until. Each flow is then confirmed on the server
 * side, by a code the server issued or by logging in through the app's ApiSever and expecting
 * status 0.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import static com.ixvivel.adw.UiWait.click;
import static com.ixvivel.adw.UiWait.error;
import static com.ixvivel.adw.UiWait.type;
import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.mine.ResetPwdCodeActivity;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.luozm.captcha.Captcha;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Login, register (captcha, SMS code, countdown), reset password from 忘记密码. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Each test gets a fresh server from the rule, so every test registers this phone again where
     * it needs it.
     */
    private static final String PHONE = "13900000001";

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * For toasts that come only after a server reply; toasts from local checks are read right
     * away.
     */
    private static void waitToast(String text) {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the activity started that screen (it also asks for permissions, another start). */
    private static boolean started(Activity activity, Class<?> screen) {
        // Drains the whole started-activity queue, dropping starts that do not match and starts
        // with no component. A later call therefore sees only starts made after this one.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }

    /** Drags the slider from x to x + dx the way a finger does. */
    private static void drag(View view, float x, float dx) {
        // All three events share one down time and are 100 ms apart at a fixed y of 10, with one
        // midway move, so the slider sees a real drag that ends at x + dx. The looper is then
        // idled so the captcha's result handling runs.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSavesSessionAndOpensHome() {
        // The member is created through the API, so only the login itself goes through the screen.
        backend.register(PHONE);
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = c.get();
            type(activity, R.id.phone_number, PHONE);
            type(activity, R.id.et_pwd, "123456");
            click(activity.findViewById(R.id.bt_login));
            // The saved login is written only after the server replies, so it marks the end of the
            // login.
            until("login saved", () -> UserManager.getLoginInfo() != null);

            assertTrue(started(activity, MainActivity.class));
            LoginBean saved = UserManager.getLoginInfo();
            assertEquals(PHONE, saved.getPhoneNum());
            assertEquals("123456", saved.getPwd());
            assertEquals(saved.getData().getToken(), SharedPreferencesUtil.getString(activity, "token", ""));
            // A successful login also stores the time setting 00:00-24:00.
            assertEquals("00:00-24:00", SharedPreferencesUtil.getString(activity, "time", ""));
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void loginChecksFieldsThenShowsServerAndNetworkFailures() {
        backend.register(PHONE);
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = c.get();
            // A ten-digit number fails the format check, which is shown as an error on the field,
            // not as a toast.
            type(activity, R.id.phone_number, "1390000000");
            type(activity, R.id.et_pwd, "123456");
            click(activity.findViewById(R.id.bt_login));
            assertEquals("手机号码格式有误", error(activity, R.id.phone_number));

            type(activity, R.id.phone_number, PHONE);
            type(activity, R.id.et_pwd, "");
            click(activity.findViewById(R.id.bt_login));
            assertEquals("密码不能为空", error(activity, R.id.et_pwd));
            // A bad field stops the login before any request is sent, so no dialog has been shown.
            assertNull("no request while a field is bad", ShadowDialog.getLatestDialog());

            // A well-formed but wrong password reaches the server, and the server's message is
            // shown as the toast.
            type(activity, R.id.et_pwd, "654321");
            click(activity.findViewById(R.id.bt_login));
            waitToast("密码错误");

            // With the server stopped, the request fails at the network level. Nothing is saved
            // and the home screen is not started.
            backend.server.stop();
            type(activity, R.id.et_pwd, "123456");
            click(activity.findViewById(R.id.bt_login));
            waitToast("网络请求失败");
            assertNull(UserManager.getLoginInfo());
            assertFalse(started(activity, MainActivity.class));
        }
    }

    @Test
    public void registerPassesCaptchaSendsCodeAndCreatesMember() {
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = c.get();
            // The register button swaps the login view for the register view on the same activity.
            click(activity.findViewById(R.id.register_bt));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.register_view).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.login_view).getVisibility());
            type(activity, R.id.register_Phone, PHONE);
            type(activity, R.id.set_pwd, "abc123");
            TextView sendCode = activity.findViewById(R.id.sendCode);
            click(sendCode);

            Dialog dialog = ShadowDialog.getLatestDialog();
            Captcha captcha = dialog.findViewById(R.id.captCha);
            // gapX is the captcha's private gap position. Dragging by exactly that amount solves
            // the puzzle, while the field-order test drags by 0 and fails.
            int gapX = ReflectionHelpers.getField(captcha, "gapX");
            drag(captcha, 10, gapX);
            // The dialog closes as soon as the puzzle is solved, but the SMS code is issued only
            // after the server replies, so it is awaited.
            assertFalse(dialog.isShowing());
            until("SMS code", () -> backend.server.lastCode(PHONE) != null);
            assertEquals("60s", sendCode.getText().toString());
            assertFalse(sendCode.isEnabled());
            // The countdown starts at 60s; advancing the main looper's clock by one second moves
            // it to 59s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("59s", sendCode.getText().toString());

            type(activity, R.id.register_code, backend.server.lastCode(PHONE));
            // The agreement must be ticked, or the next step stops with the 请勾选 toast.
            click(activity.findViewById(R.id.cb_Agreement1));
            click(activity.findViewById(R.id.next));
            until("register screen closes", activity::isFinishing);
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
            // Status 0 from a login with abc123 shows the server created the member with the
            // password typed on the screen.
            assertEquals(0, backend.api().login(PHONE, "abc123").blockingFirst().getStatus());
        }
    }

    @Test
    public void registerChecksFieldsInOrderAndShowsServerMessage() {
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = c.get();
            click(activity.findViewById(R.id.register_bt));
            // 发送验证码：先手机号，再密码，再拼图
            type(activity, R.id.register_Phone, "2390000000");
            click(activity.findViewById(R.id.sendCode));
            assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
            type(activity, R.id.register_Phone, PHONE);
            click(activity.findViewById(R.id.sendCode));
            assertEquals("请输入密码", error(activity, R.id.set_pwd));
            assertNull(ShadowDialog.getLatestDialog());
            type(activity, R.id.set_pwd, "abc123");
            click(activity.findViewById(R.id.sendCode));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A drag of 0 leaves the piece off the gap. The dialog stays open and no code is sent.
            drag(dialog.findViewById(R.id.captCha), 10, 0);
            assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertNull(backend.server.lastCode(PHONE));
            dialog.dismiss();

            // 注册：手机号、协议、验证码，然后服务器的结果
            type(activity, R.id.register_Phone, "139");
            click(activity.findViewById(R.id.next));
            assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
            type(activity, R.id.register_Phone, PHONE);
            click(activity.findViewById(R.id.next));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请勾选"));
            click(activity.findViewById(R.id.cb_Agreement1));
            click(activity.findViewById(R.id.next));
            assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
            // "x" passes the local non-empty check, so the server rejects it and the screen stays
            // open.
            type(activity, R.id.register_code, "x");
            click(activity.findViewById(R.id.next));
            waitToast("验证码错误");
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void forgotPasswordResetsItOnTheServer() {
        // The member must already exist, because the reset changes its password on the server.
        backend.register(PHONE);
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            click(c.get().findViewById(R.id.forgetPwd));
            // Robolectric records the start but does not launch the new activity, so it is built
            // separately below.
            assertTrue(started(c.get(), ResetPwdCodeActivity.class));
        }
        try (ActivityController<ResetPwdCodeActivity> c = Robolectric.buildActivity(ResetPwdCodeActivity.class).setup()) {
            ResetPwdCodeActivity activity = c.get();
            type(activity, R.id.register_Phone, PHONE);
            TextView sendCode = activity.findViewById(R.id.sendCode);
            // This screen asks for a code straight after the phone check, with no puzzle, and
            // starts the same 60-second countdown.
            click(sendCode);
            until("SMS code", () -> backend.server.lastCode(PHONE) != null);
            assertEquals("60s", sendCode.getText().toString());
            assertFalse(sendCode.isEnabled());

            EditText pwd = activity.findViewById(R.id.set_pwd);
            pwd.setText("newpass");
            // The eye toggles the password between shown and hidden; the first click shows it.
            click(activity.findViewById(R.id.eyeStateVIew));
            assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            click(activity.findViewById(R.id.eyeStateVIew));
            assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

            click(activity.findViewById(R.id.next));
            assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
            type(activity, R.id.register_code, "x");
            click(activity.findViewById(R.id.next));
            waitToast("验证码错误");
            assertFalse(activity.isFinishing());

            // The real code from the server completes the reset. Logging in with newpass then
            // gives status 0.
            type(activity, R.id.register_code, backend.server.lastCode(PHONE));
            click(activity.findViewById(R.id.next));
            until("reset screen closes", activity::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(0, backend.api().login(PHONE, "newpass").blockingFirst().getStatus());
        }
    }
}

/*
 * Each test stores login and settings state through backend.loginAs or SharedPreferencesUtil
 * before building MainActivity. It drives the activity through the Robolectric controller and
 * shadows, and checks views, started intents, dialogs, toasts and the backend's server state.
 * Asynchronous results are awaited with UiWait.until, while posted main-thread work is run by
 * idling the main looper. The helpers at the end click views, pop started intents, press dialog
 * buttons and find dialogs by exact text. resetStatics clears the static warning flags after every
 * test so one test's warning state does not leak into the next.
 */
package com.ixvivel.adw;

import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.main.mvp.ui.adapter.ImageAdapter;
import com.ixvivel.adw.main.mvp.ui.commonActivity.FeedbackActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.HistoryActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.SelectRingtoneActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.VIPActivity;
import com.ixvivel.adw.main.mvp.ui.control.TimeManagerActivity;
import com.ixvivel.adw.main.mvp.ui.homePage.MarketActivity;
import com.ixvivel.adw.main.mvp.ui.homePage.WelfaresActivity;
import com.ixvivel.adw.main.mvp.ui.login.LoginActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.mine.MineActivity;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.main.mvp.ui.mine.WebviewActivity;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.SleepMusicActivity;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.monitor.SignalMonitor2;
import com.ixvivel.adw.monitor.SimSignalStrengthInfo;
import com.ixvivel.adw.service.AppAnimatorService;
import com.ixvivel.adw.service.PlayingMusicServices;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * 首页 MainActivity：状态显示、自动登录、轮播、防护开关、导航、信号仪表盘、更新检查，
 * 以及开关的登录/会员门槛和会员 3 天到期提醒。后端替身在进程内运行（TestBackend）。
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Provides backend.loginAs, backend.server and backend.api; in these tests the second argument
     * of loginAs is the number of membership days, and 0 means not a member.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private final App app = App.getInstance();

    @After
    public void resetStatics() {
        MonitorConstant.isWarning = false;
        MonitorConstant.warnDelayTime = 0;
        MainActivity.warnStatues = false;
    }

    /** 开关、锁图、保护时间、会员到期日、防护文字（正常与报警）、音乐播放中按钮。 */
    @Test
    public void homeShowsProtectionVipAndMusicState() {
        // Logs in with 30 membership days; the returned LoginBean supplies the expected end date.
        LoginBean login = backend.loginAs("13800000001", 30);
        // These are stored before setup because the activity shows them as soon as setup returns.
        SharedPreferencesUtil.setBoolean(app, MonitorConstant.OPEN_STATUS, true);
        SharedPreferencesUtil.setString(app, "time", "08:00-22:00");
        // Lists PlayingMusicServices as a running service for the music-playing button check
        // below.
        ActivityManager.RunningServiceInfo music = new ActivityManager.RunningServiceInfo();
        music.service = new ComponentName(app, PlayingMusicServices.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(music));

        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity home = c.get();
            assertTrue(((Switch) home.findViewById(R.id.open_status)).isChecked());
            assertEquals(R.mipmap.luck_img,
                    shadowOf(home.findViewById(R.id.img_status).getBackground()).getCreatedFromResId());
            assertEquals("08:00-22:00", text(home, R.id.show_time));
            assertEquals(login.getData().getValidEndTime(), text(home, R.id.vip_time));
            assertEquals("正在保护资金安全", text(home, R.id.warn_des));
            // Right after setup the button is still hidden and appears only after 2 seconds of
            // main-looper time, which shows that the check waits on a delayed main-thread task.
            assertEquals(View.GONE, home.findViewById(R.id.fb_music_playing).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, home.findViewById(R.id.fb_music_playing).getVisibility());

            // 报警中回到首页：警示文字（报警画面推迟，不在此检查）
            MonitorConstant.isWarning = true;
            MainActivity.warnStatues = true;
            MonitorConstant.warnDelayTime = Long.MAX_VALUE;
            // Pausing and resuming reruns the resume path, which rereads the warning flags.
            c.pause().resume();
            assertEquals("手机正面临资金安全风险", text(home, R.id.warn_des));
        }
    }

    /** 保存的登录信息自动重新登录，token 与 LOGIN_INFO 刷新（含服务端新的会员状态），提示服务端消息。 */
    @Test
    public void savedLoginLogsInAgainAndRefreshesLoginInfo() {
        String phone = "13800000002";
        // Logs in as a non-member and keeps the first token, then makes the account a member on
        // the server only, so only a fresh login can bring in the new state.
        String oldToken = backend.loginAs(phone, 0).getData().getToken();
        backend.server.makeVip(phone, 30);

        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Waits until the saved token differs from the first one, meaning the automatic login
            // at startup has replaced it.
            until(() -> !oldToken.equals(SharedPreferencesUtil.getString(app, "token", "")));
            LoginBean saved = UserManager.getLoginInfo();
            assertEquals(SharedPreferencesUtil.getString(app, "token", ""), saved.getData().getToken());
            assertEquals(phone, saved.getPhoneNum());
            // The refreshed record keeps the phone number and password, not only the new token.
            assertEquals("123456", saved.getPwd());
            assertTrue(UserManager.isVip());
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertEquals(saved.getData().getValidEndTime(), text(c.get(), R.id.vip_time));
        }
    }

    /** 首页轮播分类的广告进入 Banner，点击打开 WebviewActivity 并带上其链接。 */
    @Test
    public void bannerShowsHomeAdsAndOpensPermalink() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            Banner banner = c.get().findViewById(R.id.banner);
            // The backend catalog holds two home banner ads; waiting on the real count avoids
            // checking before they load.
            until(() -> banner.getRealCount() == 2);
            ImageAdapter ads = (ImageAdapter) banner.getAdapter();
            assertEquals("https://www.example.com/topic/protect", ads.getData(0).getPermalink());
            assertEquals("https://www.example.com/topic/sms", ads.getData(1).getPermalink());
            // Idling lets ViewPager2 lay out its pages; its first child is the internal
            // RecyclerView that holds them.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            // The page at the current item is the one a user would tap.
            View page = pages.getLayoutManager().findViewByPosition(banner.getCurrentItem());
            assertNotNull("banner page laid out", page);
            page.performClick();
            Intent web = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
            // The current item is mapped through getRealData, so the expected link is that of the
            // ad actually clicked rather than that of the first ad.
            String shown = ads.getRealData(banner.getCurrentItem()).getPermalink();
            assertEquals(shown, web.getStringExtra("url"));
        }
    }

    /** VIP 打开开关：open_status 保存、锁图变化、启动 AppAnimatorService、服务端开关置 1。 */
    @Test
    public void vipTurnsProtectionOn() {
        String phone = "13800000003";
        backend.loginAs(phone, 30);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity home = c.get();
            assertEquals(R.mipmap.unluck_img,
                    shadowOf(home.findViewById(R.id.img_status).getBackground()).getCreatedFromResId());
            // A single click on the switch both checks it and saves OPEN_STATUS for a member.
            home.findViewById(R.id.open_status).performClick();
            assertTrue(MonitorConstant.getOPEN_STATUS());
            assertTrue(((Switch) home.findViewById(R.id.open_status)).isChecked());
            assertEquals(R.mipmap.luck_img,
                    shadowOf(home.findViewById(R.id.img_status).getBackground()).getCreatedFromResId());
            // getNextStartedService pops the service intent from the application's queue.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(AppAnimatorService.class.getName(), service.getComponent().getClassName());
            // The server update is asynchronous, so the test waits for the device switch to become
            // 1.
            until(() -> backend.server.deviceSwitch(phone) == 1);
        }
    }

    /** 规则：开关（及入口）的门槛——未登录：未登录对话框，确定去登录；非会员：会员对话框，加入会员；开关都退回关闭。 */
    @Test
    public void switchGateRefusesGuestsAndNonMembers() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity home = c.get();
            Switch open = home.findViewById(R.id.open_status);
            // Guest case: no login was stored, so the click must leave the switch off and open the
            // not-logged-in dialog.
            open.performClick();
            assertFalse(open.isChecked());
            assertFalse(MonitorConstant.getOPEN_STATUS());
            clickPositive(dialog("未登录"));
            assertStarted(home, LoginActivity.class);
            // Clears the LoginActivity launch so the next check sees only what the feedback entry
            // starts.
            shadowOf(home).clearNextStartedActivities();
            // 需要登录的入口同样只弹出对话框
            home.findViewById(R.id.cd_feedBack).performClick();
            assertNotNull(dialog("立即去登录"));
            assertNull(shadowOf(home).getNextStartedActivity());

            String phone = "13800000004";
            backend.loginAs(phone, 0);
            // Sets the server switch to 1 first, so the later wait proves that the refused click
            // resets it to 0.
            backend.api().switchStatus(1).blockingFirst();
            assertEquals(1, backend.server.deviceSwitch(phone));
            // Pause and resume make the screen reread the new non-member login.
            c.pause().resume();
            assertEquals("您还不是会员哦！", text(home, R.id.vip_time));
            open.performClick();
            assertFalse(open.isChecked());
            assertFalse(MonitorConstant.getOPEN_STATUS());
            assertEquals(R.mipmap.unluck_img,
                    shadowOf(home.findViewById(R.id.img_status).getBackground()).getCreatedFromResId());
            clickPositive(dialog("我要立即成为会员"));
            assertStarted(home, VIPActivity.class);
            // The refused member check starts no protection service.
            assertNull(shadowOf(app).getNextStartedService());
            until(() -> backend.server.deviceSwitch(phone) == 0);
        }
    }

    /** 规则：会员 3 天内到期弹出续费提醒（去续费打开 VIPActivity）；还有 10 天则不提醒。 */
    @Test
    public void renewalReminderOnlyWithinThreeDays() {
        backend.loginAs("13800000005", 2);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            clickPositive(dialog("会员到期提醒"));
            assertStarted(c.get(), VIPActivity.class);
        }
        // Clears the dialogs recorded by the first activity, so the second check sees only the
        // second activity's dialogs.
        ShadowDialog.reset();
        backend.loginAs("13800000006", 10);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Idling runs any posted work, so a reminder would already be showing if one were
            // going to appear.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(findDialog("会员到期提醒"));
        }
    }

    /** 首页各入口、保护时间返回后刷新、开通会员（支付替身：支付失败）、返回键回到桌面。 */
    @Test
    public void homeEntriesOpenTheirScreens() {
        backend.loginAs("13800000007", 30);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity home = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            // Drops the launches made during startup so each clickAndExpect sees only its own
            // click's intent.
            shadowOf(home).clearNextStartedActivities();
            clickAndExpect(home, R.id.img_setting, MineActivity.class);
            clickAndExpect(home, R.id.select_ringtone, SelectRingtoneActivity.class);
            clickAndExpect(home, R.id.history_rl, HistoryActivity.class);
            clickAndExpect(home, R.id.sleep_music, SleepMusicActivity.class);
            clickAndExpect(home, R.id.fb_music_playing, SleepMusicActivity.class);
            clickAndExpect(home, R.id.fb, WelfaresActivity.class);
            assertEquals("2222", clickAndExpect(home, R.id.cd_welfare, WelfaresActivity.class).getStringExtra("id"));
            clickAndExpect(home, R.id.cd_market, MarketActivity.class);
            clickAndExpect(home, R.id.cd_feedBack, FeedbackActivity.class);

            Intent time = clickAndExpect(home, R.id.time, TimeManagerActivity.class);
            // Writes a new range before delivering RESULT_OK, so the label can only read
            // 00:00-24:00 if the return refreshes it.
            SharedPreferencesUtil.setString(app, "time", "00:00-24:00");
            shadowOf(home).receiveResult(time, Activity.RESULT_OK, null);
            assertEquals("00:00-24:00", text(home, R.id.show_time));

            // The backend's payment answer is a failure, so the visible result is the 支付失败 toast.
            home.findViewById(R.id.toPay).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.showedToast("支付失败"));

            // Back is consumed and sends the user to the launcher with a HOME intent, while the
            // activity keeps running instead of finishing.
            assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            Intent desk = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, desk.getAction());
            assertTrue(desk.hasCategory(Intent.CATEGORY_HOME));
            assertFalse(home.isFinishing());
        }
    }

    /** SignalMonitor2 事件：当前网络状态：X，仪表盘为 level×20 %。 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signalEventUpdatesDashboard() {
        // LTE is the network type that the status line should show as 4G.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The monitor object itself is the EventBus event; its default SIM entry gets a
            // SimData with level 3.
            SignalMonitor2 monitor = new SignalMonitor2(app, null);
            SimSignalStrengthInfo.SimData data = new SimSignalStrengthInfo.SimData();
            data.level = 3;
            monitor.simInfoMap.get(monitor.getDefaultSimCard()).simData = data;
            EventBus.getDefault().post(monitor);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("当前网络状态：4G", text(c.get(), R.id.status_des));
            // Level 3 × 20 gives the 60 percent read from the gauge's private field.
            assertEquals(60, (int) ReflectionHelpers.getField(c.get().findViewById(R.id.dashboardView), "percent"));

            // 画在白底上：已填和未填的弧段都看得见，且颜色不同
            View gauge = c.get().findViewById(R.id.dashboardView);
            Bitmap drawn = Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888);
            drawn.eraseColor(Color.WHITE);
            gauge.draw(new Canvas(drawn));
            // In this test the point at 160° lies on the filled arc and the point at 20° on the
            // unfilled rest.
            int filled = arcPixel(drawn, 160);
            int rest = arcPixel(drawn, 20);
            assertNotEquals(Color.WHITE, filled);
            assertNotEquals(Color.WHITE, rest);
            assertNotEquals(filled, rest);
        }
    }

    /**
     * Samples the pixel at the given angle on a circle of radius min(width, height) × 5/12 centred
     * on the bitmap; because bitmap y grows downward, angles turn clockwise. For a 600×600 bitmap
     * the radius is 250, and 160° lands at (65, 385), left of and slightly below the centre.
     */
    private static int arcPixel(Bitmap drawn, double degrees) {
        float radius = Math.min(drawn.getWidth(), drawn.getHeight()) * (0.5f - 1 / 12f);
        return drawn.getPixel((int) (drawn.getWidth() / 2f + radius * Math.cos(Math.toRadians(degrees))),
                (int) (drawn.getHeight() / 2f + radius * Math.sin(Math.toRadians(degrees))));
    }

    /** 启动时向服务端请求版本，服务端版本比已装的新才弹出“更新”对话框，下载按钮打开它给的下载地址。 */
    @Test
    public void versionAnswerShowsUpdateDialog() {
        // Reaches the server's private catalog by reflection and edits its version entry in place,
        // so the next startup check reads the changed versionCode.
        JsonObject offered = ((JsonObject) ReflectionHelpers.getField(backend.server, "catalog")).getAsJsonObject("version");
        offered.addProperty("versionCode", 1); // 与已装版本相同
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Expects no alert dialog within 1500 ms when the offered version equals the installed
            // one.
            assertFalse(UiWait.within(1500, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
        }
        // A versionCode higher than the installed one must produce the update dialog.
        offered.addProperty("versionCode", 2);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("更新", shadowOf(update).getTitle().toString());
            assertEquals("优化app体验", shadowOf(update).getMessage().toString());
            // The positive button opens the downloadUrl from the same catalog entry with
            // ACTION_VIEW.
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(offered.get("downloadUrl").getAsString(), download.getDataString());
        }
    }

    /**
     * Clicks, runs posted work so that delayed launches happen, and returns the started intent for
     * extra checks.
     */
    private static Intent clickAndExpect(Activity home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return assertStarted(home, screen);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * launches; a null means nothing was started and fails the test with the screen's name.
     */
    private static Intent assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Works only for androidx AlertDialog; idling afterwards lets the button's handler and any
     * launch it posts run.
     */
    private static void clickPositive(Dialog dialog) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 正在显示、含给定文字的对话框。 */
    private static Dialog dialog(String shown) {
        // Fails the test, with the wanted text in the message, when no such dialog is showing.
        Dialog d = findDialog(shown);
        assertNotNull("dialog " + shown, d);
        return d;
    }

    /**
     * Scans the dialogs Robolectric has recorded as shown and returns the first one that is still
     * showing and has an exactly matching text; returns null if none does.
     */
    private static Dialog findDialog(String shown) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), shown)) return d;
        }
        return null;
    }

    /**
     * A depth-first search that also looks inside invisible views; it matches whole texts only, so
     * a substring is not enough.
     */
    private static boolean hasText(View view, String shown) {
        if (view instanceof TextView && shown.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), shown)) return true;
            }
        }
        return false;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Opens the alarm-related screens and the alarm overlay the way a user would, and checks what each
 * one rings, shows, saves or starts. setUp calls ProtectionServiceTest.protectionOn, which resets
 * the static alarm flags, records every MediaPlayer created into players and turns protection on.
 * Each test therefore starts with no alarm, no snooze and no overlay permission. The tests set
 * MonitorConstant flags and preferences directly where the service would set them, drive views
 * through Robolectric controllers, and read the results from the media and vibrator shadows,
 * toasts, saved preferences and started intents. HISTORY seeds the stored alarm list under the
 * preference key warnList.
 */
package com.ixvivel.adw.service;

import static com.ixvivel.adw.UiWait.within;
import static com.ixvivel.adw.service.ProtectionServiceTest.players;
import static com.ixvivel.adw.service.ProtectionServiceTest.ringtone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.commonActivity.HistoryActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.PermissionSettingActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.SelectRingtoneActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.WarnActivity;
import com.ixvivel.adw.main.mvp.ui.control.TimeManagerActivity;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The alarm screen and overlay, the history, protection time, ringtone and permission screens
 * driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp")
public class AlarmScreensTest {
    /** Two alarms as the service stores them, oldest first. */
    private static final String HISTORY = "[{\"type\":1,\"time\":1600000000000,\"des\":\"手机网络降为2G，存在短信被拦截的风险\"},"
            + "{\"type\":2,\"time\":1600000600000,\"des\":\"短时间内收到多条验证码短信，请注意资金安全\"}]";
    private App app;

    @Before
    public void setUp() {
        app = ProtectionServiceTest.protectionOn();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void warnScreenRingsListsHistoryAndSnoozesFiveMinutesOnClose() {
        // Seeds two stored alarms and ringtone type 2, which the screen plays as R.raw.ringtone2.
        SharedPreferencesUtil.setString(app, "warnList", HISTORY);
        SharedPreferencesUtil.setInt(app, MonitorConstant.RINGTONE_TYPE, 2);
        MonitorConstant.isWarning = true; // as the service sets it when it raises the alarm
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        try (ActivityController<WarnActivity> controller = Robolectric.buildActivity(WarnActivity.class).setup()) {
            WarnActivity warn = controller.get();
            // protectionOn cleared players, so the newest entry is the player the screen just
            // started.
            MediaPlayer ringing = players.get(players.size() - 1);
            assertTrue(ringing.isPlaying());
            assertEquals(ringtone(app, R.raw.ringtone2), shadowOf(ringing).getDataSource());
            assertTrue(shadowOf(vibrator).isVibrating());
            assertEquals(2, ((RecyclerView) warn.findViewById(R.id.rc_history)).getAdapter().getItemCount());
            TextView clock = warn.findViewById(R.id.time);
            // The clock text is filled in after the screen opens; within waits up to 3 s for it
            // before the HH:mm check.
            within(3000, () -> clock.length() > 0);
            assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));

            // Back does not dismiss the alarm; only the close button does.
            warn.onBackPressed();
            assertFalse(warn.isFinishing());
            // Taken before the click so the snooze end can be bracketed: it must fall between
            // before + 300000 ms and now + 300000 ms, that is, five minutes after the click.
            long before = System.currentTimeMillis();
            warn.findViewById(R.id.close_warn).performClick();
            assertTrue(warn.isFinishing());
            assertEquals("解除报警后，5分钟内不会重复报警！", ShadowToast.getTextOfLatestToast());
            assertTrue(MonitorConstant.warnDelayTime >= before + 5 * 60 * 1000);
            assertTrue(MonitorConstant.warnDelayTime <= System.currentTimeMillis() + 5 * 60 * 1000);
            // Closing releases the player (END state), stops the vibration and clears the warning
            // flag.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing).getState());
            assertFalse(shadowOf(vibrator).isVibrating());
            assertFalse(MonitorConstant.isWarning);
        }
        MonitorConstant.isWarning = true;
        try (ActivityController<WarnActivity> controller = Robolectric.buildActivity(WarnActivity.class).setup()) {
            // A closeWarn event on the default EventBus also finishes an open alarm screen.
            EventBus.getDefault().post(new Event.closeWarn());
            assertTrue(controller.get().isFinishing());
        }
        // opened after the warning was cleared: closes at once, neither ringing nor vibrating
        MonitorConstant.isWarning = false;
        // Counted first, so the next opening can be shown to create no new player.
        int ringtones = players.size();
        try (ActivityController<WarnActivity> controller = Robolectric.buildActivity(WarnActivity.class).setup()) {
            assertTrue(controller.get().isFinishing());
            assertEquals(ringtones, players.size());
            assertFalse(shadowOf(vibrator).isVibrating());
        }
    }

    @Test
    public void serviceShowsOneOverlayWhenAllowedAndItsCloseRemovesIt() {
        // With overlay permission, the created service shows the alarm in a window of its own
        // instead of starting a screen.
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<AppAnimatorService> service = Robolectric.buildService(AppAnimatorService.class).create();
        try {
            EventBus.getDefault().post(new MonitorConstant.startWarn()); // the service's alarm
            // A second alarm while the overlay is showing adds no second window.
            EventBus.getDefault().post(new MonitorConstant.startWarn());
            ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
            List<View> overlays = windows.getViews();
            assertEquals(1, overlays.size());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

            overlays.get(0).findViewById(R.id.close_warn).performClick();
            assertTrue(windows.getViews().isEmpty());
            // Closing the overlay removes it and sets a snooze end in the future, so a further
            // alarm during the snooze shows nothing.
            assertTrue(MonitorConstant.warnDelayTime > System.currentTimeMillis());
            EventBus.getDefault().post(new MonitorConstant.startWarn());
            assertTrue("snoozed", windows.getViews().isEmpty());
        } finally {
            // Destroyed in finally, so the created service is torn down even when an assertion
            // fails.
            service.destroy();
        }
    }

    @Test
    public void historyShowsNewestFirstOrNoData() {
        try (ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup()) {
            // With no stored alarms, only the no-data view is shown.
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.no_data_ll).getVisibility());
        }
        SharedPreferencesUtil.setString(app, "warnList", HISTORY);
        try (ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup()) {
            HistoryActivity history = controller.get();
            assertEquals(View.GONE, history.findViewById(R.id.no_data_ll).getVisibility());
            RecyclerView list = history.findViewById(R.id.rc_history);
            assertEquals(2, list.getAdapter().getItemCount());
            // Position 0 holds the later of the two stored entries, so the list shows the stored
            // order reversed; the expected time is formatted with TimeUtils.toTime.
            View newest = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(TimeUtils.toTime(1600000600000L), ((TextView) newest.findViewById(R.id.time)).getText().toString());
            assertEquals("短时间内收到多条验证码短信，请注意资金安全", ((TextView) newest.findViewById(R.id.des)).getText().toString());
        }
    }

    @Test
    public void protectionTimeWholeDayOrPickedRangeIsSaved() {
        // Starts with no saved window.
        SharedPreferencesUtil.setString(app, "time", "");
        try (ActivityController<TimeManagerActivity> controller = Robolectric.buildActivity(TimeManagerActivity.class).setup()) {
            TimeManagerActivity screen = controller.get();
            Switch wholeDay = screen.findViewById(R.id.time1_sc);
            Switch custom = screen.findViewById(R.id.time2_sc);
            // The two switches exclude each other: turning one on turns the other off and saves
            // its range, with whole day saved as 00:00-24:00. Clicking the whole-day switch again
            // while it is checked saves an empty window.
            wholeDay.performClick();
            assertEquals("00:00-24:00", MonitorConstant.getSafeTime());

            // The picked times show on their rows at once; turning the custom switch on then saves
            // 07:30-23:15.
            pickTime(screen, R.id.startTime, 7, 30);
            pickTime(screen, R.id.enTime, 23, 15);
            assertEquals("07:30", ((TextView) screen.findViewById(R.id.tv_startTime)).getText().toString());
            custom.performClick();
            assertFalse(wholeDay.isChecked());
            assertEquals("07:30-23:15", MonitorConstant.getSafeTime());
            wholeDay.performClick();
            assertFalse(custom.isChecked());
            assertEquals("00:00-24:00", MonitorConstant.getSafeTime());
            wholeDay.performClick();
            assertEquals("", MonitorConstant.getSafeTime());
        }
        // An overnight range saved earlier reopens with the custom switch on and its end time
        // shown, and it is kept as saved.
        SharedPreferencesUtil.setString(app, "time", "22:00-06:00");
        try (ActivityController<TimeManagerActivity> controller = Robolectric.buildActivity(TimeManagerActivity.class).setup()) {
            assertTrue(((Switch) controller.get().findViewById(R.id.time2_sc)).isChecked());
            assertEquals("06:00", ((TextView) controller.get().findViewById(R.id.tv_endTime)).getText().toString());
            assertEquals("22:00-06:00", MonitorConstant.getSafeTime());
        }
    }

    /**
     * Opens the picker for one row, sets the time and confirms. Idling before reading the dialog
     * lets it be shown, and idling afterwards lets the confirm callback update the row.
     */
    private void pickTime(TimeManagerActivity screen, int row, int hour, int minute) {
        screen.findViewById(row).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void ringtoneChoiceIsCheckedPreviewedSavedAndStoppedOnLeave() {
        // Saved type 1 checks b2, and clicking b3 saves 2, so the saved type is one less than the
        // button's number; type 2 again plays R.raw.ringtone2.
        SharedPreferencesUtil.setInt(app, MonitorConstant.RINGTONE_TYPE, 1);
        try (ActivityController<SelectRingtoneActivity> controller = Robolectric.buildActivity(SelectRingtoneActivity.class).setup()) {
            SelectRingtoneActivity screen = controller.get();
            assertEquals(R.id.b2, ((RadioGroup) screen.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
            // Opening the screen previews nothing; only a click creates a player.
            assertTrue(players.isEmpty());
            screen.findViewById(R.id.b3).performClick();
            MediaPlayer preview = players.get(players.size() - 1);
            assertTrue(preview.isPlaying());
            assertEquals(ringtone(app, R.raw.ringtone2), shadowOf(preview).getDataSource());
            assertEquals("警报3", ShadowToast.getTextOfLatestToast());
            assertEquals(2, SharedPreferencesUtil.getInt(app, MonitorConstant.RINGTONE_TYPE, 0));
            // Pausing the screen releases the preview player.
            controller.pause();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
        }
    }

    @Test
    public void permissionScreenOpensAutostartAndOverlaySettings() {
        // A device maker is set before the screen opens; with it, the autostart button targets the
        // component registered below.
        ShadowBuild.setManufacturer("Xiaomi");
        try (ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(PermissionSettingActivity.class).setup()) {
            PermissionSettingActivity screen = controller.get();
            // Without overlay permission, the overlay button opens the system overlay-permission
            // settings; once the permission is granted, it only shows a toast.
            screen.findViewById(R.id.permissionSetting2).performClick();
            idle();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
            ShadowSettings.setCanDrawOverlays(true);
            screen.findViewById(R.id.permissionSetting2).performClick();
            idle();
            assertEquals("已设置悬浮窗权限", ShadowToast.getTextOfLatestToast());

            // checkActivities makes startActivity fail for intents that no known activity
            // resolves, so the first autostart click falls back to the failure toast. Once the
            // component is registered, the same click starts it.
            shadowOf(app).checkActivities(true);
            screen.findViewById(R.id.permissionSetting1).performClick();
            idle();
            assertEquals("开启失败，请手动到系统管理设置开机启动！", ShadowToast.getTextOfLatestToast());
            ComponentName autostart = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(autostart);
            screen.findViewById(R.id.permissionSetting1).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(autostart, opened.getComponent());
        }
    }
}

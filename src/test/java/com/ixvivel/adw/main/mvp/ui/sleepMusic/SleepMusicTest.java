/*
 * Drives the sleep-music screen with Robolectric against one real PlayingMusicServices instance.
 * setUp creates the service, takes its binder and registers it, so the screen's bindService calls
 * reach that same object. deliver then runs every start command the screen has sent through that
 * service. The tests click views and read the outcome from binder.isPlaying, the saved track and
 * background preferences, the countdown text and, after the screen closes, the home screen's music
 * button. Playing state is asserted only after deliver, because started-service intents are merely
 * recorded until deliver hands them over.
 */
package com.ixvivel.adw.main.mvp.ui.sleepMusic;

import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.service.PlayingMusicServices;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.widget.MusicSelectDialog;
import com.ixvivel.adw.widget.SelectBackgroundDialog;
import com.ixvivel.adw.widget.TimeSelectDialog;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** 睡眠音乐：播放/暂停、选曲、选背景、工具栏、离开页面后继续播放；定时关闭到 0 停止音乐。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp")
public class SleepMusicTest {
    @Rule
    public TestBackend backend = new TestBackend();

    private final App app = App.getInstance();
    private ServiceController<PlayingMusicServices> service;
    private PlayingMusicServices.MyBinder binder;
    /**
     * Last start id passed to startCommand; deliver pre-increments it, so the first command gets 1
     * and each later one a larger id.
     */
    private int startId;

    @Before
    public void setUp() {
        // 一小时长的音频：测试期间不会循环到头（ShadowMediaPlayer 的循环播放在到头时会空转）
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Only created here: start commands arrive later through deliver, carrying the intents the
        // screen actually sent.
        service = Robolectric.buildService(PlayingMusicServices.class).create();
        binder = (PlayingMusicServices.MyBinder) service.get().onBind(null);
        // From here on, any bindService for this component returns this binder, so the screen and
        // the test observe the same player.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayingMusicServices.class), binder);
    }

    /** 系统把页面发出的启动命令交给服务 */
    private void deliver() {
        // Runs queued main-thread work first, so a click whose handler posts a startService has
        // recorded it before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the recorded start intents in order until none is left; with none recorded the
        // loop does nothing.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(i).startCommand(0, ++startId);
        }
    }

    @Test
    public void playPickTrackAndBackgroundToggleToolsAndKeepPlayingAfterClose() {
        try (ActivityController<SleepMusicActivity> c = Robolectric.buildActivity(SleepMusicActivity.class).setup()) {
            SleepMusicActivity a = c.get();
            deliver();
            // With no saved choice the screen opens on this track, still paused.
            assertEquals("宇宙星空", ((TextView) a.findViewById(R.id.tv_music_name)).getText().toString());
            assertFalse(binder.isPlaying());
            // The same button toggles: the first click starts playback and the second pauses it.
            a.findViewById(R.id.play_statue).performClick();
            deliver();
            assertTrue(binder.isPlaying());
            a.findViewById(R.id.play_statue).performClick();
            deliver();
            assertFalse(binder.isPlaying());

            a.findViewById(R.id.rl_select_music).performClick();
            Dialog tracks = ShadowDialog.getLatestDialog();
            assertTrue(tracks instanceof MusicSelectDialog);
            // Row 2 of the track list saves its name and type 2 and starts playback, even though
            // playback was paused just before.
            row(tracks, 2).performClick();
            deliver();
            assertEquals("林间雨声", SharedPreferencesUtil.getString(app, SleepMusicActivity.MUSIC_NAME, ""));
            assertEquals(2, SharedPreferencesUtil.getInt(app, SleepMusicActivity.MUSIC_TYPE, 0));
            assertEquals("林间雨声", ((TextView) a.findViewById(R.id.tv_music_name)).getText().toString());
            assertTrue(binder.isPlaying());

            ImageView bg = a.findViewById(R.id.sleep_bg);
            // Waits for the first background to load, so that before is a real drawable and the
            // change below can be told apart from it.
            until(() -> bg.getDrawable() != null);
            Drawable before = bg.getDrawable();
            a.findViewById(R.id.img_choose_img).performClick();
            Dialog backgrounds = ShadowDialog.getLatestDialog();
            assertTrue(backgrounds instanceof SelectBackgroundDialog);
            // Row 1 of the background list saves its title and the drawable resource id itself,
            // not a row index, then shows a different drawable.
            row(backgrounds, 1).performClick();
            assertEquals("他们都围着你转", SharedPreferencesUtil.getString(app, SleepMusicActivity.IMG_NAME, ""));
            assertEquals(R.drawable.img02, SharedPreferencesUtil.getInt(app, SleepMusicActivity.IMG_TYPE, 0));
            until(() -> bg.getDrawable() != null && bg.getDrawable() != before);

            View arrow = a.findViewById(R.id.arrow_hind);
            arrow.performClick();
            // Two seconds of looper time let the rotation animation finish: the first click turns
            // the arrow to 180 degrees and the second brings it back to 0, within 0.1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(180f, arrow.getRotation(), 0.1f);
            arrow.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(0f, arrow.getRotation(), 0.1f);

            a.findViewById(R.id.back).performClick();
            assertTrue(a.isFinishing());
        }
        // 页面关闭后音乐继续：服务未被停止，首页显示音乐按钮
        assertNull(shadowOf(app).getNextStoppedService());
        assertTrue(binder.isPlaying());
        // Fakes the system's running-service list with this one entry, so the home screen, once
        // opened, finds the music service running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PlayingMusicServices.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.fb_music_playing).getVisibility());
        }
    }

    @Test
    public void sleepTimerShowsTimeLeftAndStopsMusicAtZero() {
        try (ActivityController<SleepMusicActivity> c = Robolectric.buildActivity(SleepMusicActivity.class).setup()) {
            SleepMusicActivity a = c.get();
            a.findViewById(R.id.play_statue).performClick();
            deliver();
            assertTrue(binder.isPlaying());
            TextView left = a.findViewById(R.id.tv_select_time);
            // Each pair is a dialog button and the minutes it should show; they are picked as 45,
            // then 30, then 15, so each pick replaces a timer that is already running.
            int[][] picks = {{R.id.b3, 45}, {R.id.b2, 30}, {R.id.b1, 15}};
            for (int[] pick : picks) {
                shadowOf(Looper.getMainLooper()).idle();
                a.findViewById(R.id.tv_select_time).performClick();
                Dialog timer = ShadowDialog.getLatestDialog();
                assertTrue(timer instanceof TimeSelectDialog);
                timer.findViewById(pick[0]).performClick();
                assertFalse(timer.isShowing());
                shadowOf(Looper.getMainLooper()).idle();
                // A pick shows its full minutes at once; for example, 45 becomes 45:00.
                assertEquals(pick[1] + ":00", left.getText().toString());
            }
            // 重新定时取消了之前的定时；15 分钟后停止
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            // 15:00 minus 61 s leaves 839 s, shown as 13:59, and the music is still playing.
            assertEquals("13:59", left.getText().toString());
            assertTrue(binder.isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
            // 14 more minutes make 901 s in all, past the 900 s of the 15-minute timer, so the
            // label reads 00:00 and playback has stopped.
            assertEquals("00:00", left.getText().toString());
            assertFalse(binder.isPlaying());
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        }
    }

    /**
     * Both dialogs list their rows in a RecyclerView with id rc_music. The looper is idled so the
     * rows get laid out, because findViewHolderForAdapterPosition returns null for a position that
     * has no bound view.
     */
    private static View row(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.rc_music);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

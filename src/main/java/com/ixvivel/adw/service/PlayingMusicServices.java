/*
 * Plays a looping sleep track and runs an optional sleep timer. Commands arrive through
 * startService as an int "type" extra: play creates a MediaPlayer from the saved track index or
 * resumes the kept one, pause only pauses a playing player, and stop releases it. Bound clients
 * use MyBinder to check playback and to set a countdown. The countdown posts the remaining time
 * over EventBus each second and stops both music and service at zero. onDestroy cancels the timer
 * and releases the player.
 */
package com.ixvivel.adw.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.SleepMusicActivity;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 睡眠音乐播放服务。startService 的 "type" 取 SleepMusicActivity 的 PLAT_MUSIC / PAUSE_MUSIC /
 * STOP_MUSIC / NO_ACTION；bindService 得到 MyBinder。音乐循环播放，直到暂停、停止或定时结束。
 */
public class PlayingMusicServices extends Service {
    /**
     * 与 SleepMusicActivity.MUSIC_TYPE 保存的序号 0..3 对应
     */
    private static final int[] MUSICS = {R.raw.music0, R.raw.music1, R.raw.music2, R.raw.music3};

    /**
     * Null when stopped; a paused player is kept so play() resumes from the same position.
     */
    private MediaPlayer mediaPlayer;
    private CountDownTimer closeTimer;
    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra is treated as NO_ACTION.
        int type = intent == null ? SleepMusicActivity.NO_ACTION : intent.getIntExtra("type", SleepMusicActivity.NO_ACTION);
        switch (type) {
            case SleepMusicActivity.PLAT_MUSIC:
                play();
                break;
            case SleepMusicActivity.PAUSE_MUSIC:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case SleepMusicActivity.STOP_MUSIC:
                stopMusic();
                break;
        }
        // START_NOT_STICKY means the system does not recreate the service after killing its
        // process, so playback does not restart by itself.
        return START_NOT_STICKY;
    }

    /**
     * 播放：暂停中的继续播放，否则按保存的序号新建播放器
     */
    private void play() {
        if (mediaPlayer == null) {
            // The saved index must be 0..3 to fit MUSICS. It is read only when a new player is
            // made, so a track change takes effect after stopMusic, not on resume.
            int musicType = SharedPreferencesUtil.getInt(App.getInstance(), SleepMusicActivity.MUSIC_TYPE, 0);
            mediaPlayer = MediaPlayer.create(this, MUSICS[musicType]);
            // 音频无法打开时 create 返回 null
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setLooping(true);
        }
        mediaPlayer.start();
    }

    /**
     * 停止并释放播放器，下次播放重新读取所选音乐
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            // A released player cannot be reused, hence the null assignment that makes play()
            // build a new one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        stopMusic();
    }

    public class MyBinder extends Binder {

        public boolean isPlaying() {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }

        /**
         * 定时关闭：每秒通过 EventBus 发出剩余时间（mm:ss），到 0 时停止音乐并结束服务。
         * 重新设置会取消之前的定时
         *
         * @param minutes 分钟数
         */
        public void setCloseTime(int minutes) {
            if (closeTimer != null) {
                closeTimer.cancel();
            }
            // The 1000L makes the last multiply a long; for example, 30 minutes gives 1,800,000 ms
            // with a tick every 1000 ms.
            closeTimer = new CountDownTimer(minutes * 60 * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds because ticks land slightly before each mark; for
                    // example, 59,990 ms left gives 60 seconds, shown as "01:00", not "00:59".
                    long seconds = (millisUntilFinished + 999) / 1000;
                    EventBus.getDefault().post(new Event.TimeLeft(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)));
                }

                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new Event.TimeLeft("00:00"));
                    // Cleared first so the later onDestroy finds no timer to cancel.
                    closeTimer = null;
                    stopMusic();
                    // stopSelf ends the service only once no client is still bound to it.
                    stopSelf();
                }
            };
            closeTimer.start();
        }
    }
}

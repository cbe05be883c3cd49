/*
 * Plays one looping alarm ringtone at a time through a single static MediaPlayer. player calls
 * stop first, so a new ringtone replaces the old one and the previous player is released. stop
 * does nothing when no player exists. setStreamVolume raises the alarm stream to its maximum.
 */
package com.ixvivel.adw.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;

/**
 * 报警铃声：按 ringtoneType（0..2）循环播放 R.raw.ringtone0..2，走闹钟音量
 */
public class AudioPlayerUtils {
    private static final int[] RINGTONES = {R.raw.ringtone0, R.raw.ringtone1, R.raw.ringtone2};
    private static MediaPlayer mediaPlayer;

    /**
     * 先停掉正在响的铃声，再播放所选铃声
     */
    public static void player(Context context, int ringtoneType) {
        stop();
        // ringtoneType must be 0..2 because it indexes the three-entry array directly.
        int res = RINGTONES[ringtoneType];
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // USAGE_ALARM routes playback through the alarm stream, which setStreamVolume raises, so
        // media volume does not affect the ringtone.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // 无法解码时 create 返回 null，此时不响铃
        mediaPlayer = MediaPlayer.create(context, res, attributes, audioManager.generateAudioSessionId());
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 闹钟音量调到最大
     */
    public static void setStreamVolume() {
        AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Flags of 0 mean the change shows no volume panel and plays no sound.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
    }
}

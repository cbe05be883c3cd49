/*
 * Sleep music list item. The name and track index are fixed at construction; only the selection
 * flag, false at first, changes through setMusicIsChoose.
 */
package com.ixvivel.adw.monitor.bean;

/**
 * 睡眠音乐：名称、序号（R.raw.music0..music3 的下标）、是否选中
 */
public class MusicEntity {
    private String musicName;
    private int musicType;
    private boolean musicIsChoose;

    public MusicEntity(String musicName, int musicType) {
        this.musicName = musicName;
        this.musicType = musicType;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getMusicType() {
        return musicType;
    }

    public boolean isMusicIsChoose() {
        return musicIsChoose;
    }

    public void setMusicIsChoose(boolean musicIsChoose) {
        this.musicIsChoose = musicIsChoose;
    }
}

/*
 * Background item for the sleep music screen. The name and resource id are fixed at construction,
 * and only the selection flag can change; it starts false and is changed through setImgIsChoose.
 */
package com.ixvivel.adw.monitor.bean;

/**
 * 睡眠音乐背景：名称、图片资源id、是否选中
 */
public class BackgroundEntity {
    private String imgName;
    private int imgPath;
    private boolean imgIsChoose;

    public BackgroundEntity(String imgName, int imgPath) {
        this.imgName = imgName;
        this.imgPath = imgPath;
    }

    public String getImgName() {
        return imgName;
    }

    public int getImgPath() {
        return imgPath;
    }

    public boolean isImgIsChoose() {
        return imgIsChoose;
    }

    public void setImgIsChoose(boolean imgIsChoose) {
        this.imgIsChoose = imgIsChoose;
    }
}

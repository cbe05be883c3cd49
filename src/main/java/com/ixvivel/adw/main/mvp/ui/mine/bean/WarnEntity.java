/*
 * Reply to reporting an alarm location: the top-level code gives the linkage state, and
 * data.warnCode holds this alarm's identifier as a string.
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 上报报警位置的返回（/swarning/onWarning/{access}）：code 为 1 表示联动中，warnCode 是这次报警的编号。
 */
public class WarnEntity extends BaseEntity {

    /**
     * An absent code reads as 0, which is not the linkage value 1.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String warnCode;

        public String getWarnCode() {
            return warnCode;
        }
    }
}

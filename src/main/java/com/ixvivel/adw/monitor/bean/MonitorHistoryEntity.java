/*
 * One alarm record, stamped with its creation time. The constructor picks the description from the
 * type, so any type other than SIGNAL, including an unknown value, gets the SMS text.
 */
package com.ixvivel.adw.monitor.bean;

/**
 * 报警记录，以JSON列表保存在 warnList 中
 */
public class MonitorHistoryEntity {
    /**
     * 网络降为2G
     */
    public static final int SIGNAL = 1;
    /**
     * 短时间内收到多条验证码短信
     */
    public static final int SMS = 2;

    private int type;
    /**
     * 报警时间（毫秒）
     */
    private long time;
    private String des;

    public MonitorHistoryEntity(int type) {
        this.type = type;
        this.time = System.currentTimeMillis();
        this.des = type == SIGNAL ? "手机网络降为2G，存在短信被拦截的风险" : "短时间内收到多条验证码短信，请注意资金安全";
    }

    public long getTime() {
        return time;
    }

    public String getDes() {
        return des;
    }
}

/*
 * Owns the whole-device monitor and the per-SIM monitor and gives both the same listener.
 * initMonitor must run before initSimInfo, because initSimInfo calls startMonitor on the monitor
 * fields, which are null until initMonitor assigns them.
 */
package com.ixvivel.adw.monitor;

import android.content.Context;

/**
 * 创建并管理两个信号监控：SignalMonitor（整机）和 SignalMonitor2（按SIM卡）。
 * initMonitor 必须在有 Looper 的线程（主线程）上调用，监听器在那里创建。
 */
public class SignalMonitorUtils {
    private Context mContext;
    /**
     * Public so callers can reach each monitor directly; both stay null until initMonitor runs.
     */
    public SignalMonitor mSignalMonitor;
    public SignalMonitor2 mSignalMonitor2;

    public SignalMonitorUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 创建并启动两个监控，事件交给 listener
     */
    public void initMonitor(SignalMonitorListener listener) {
        mSignalMonitor = new SignalMonitor(mContext, listener);
        mSignalMonitor.startMonitor();
        mSignalMonitor2 = new SignalMonitor2(mContext, listener);
        mSignalMonitor2.startMonitor();
    }

    /**
     * 刷新SIM卡信息：重新注册监听（已注册的广播不会重复注册），
     * 系统随即回调当前的服务状态和信号强度，simInfoMap 因此更新
     */
    public void initSimInfo() {
        mSignalMonitor.startMonitor();
        mSignalMonitor2.startMonitor();
    }
}

/*
 * Turns SMS store changes into MSG_INBOX messages on the handler given at construction, skipping
 * notifications for the raw table.
 */
package com.ixvivel.adw.monitor.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 短信数据库监听：短信库变化时给 handler 发 MSG_INBOX(0x01)，由服务读取最新一条短信。
 * 回调在 handler 的线程上运行
 */
public class SMSContentObserver extends ContentObserver {
    public static final int MSG_INBOX = 0x01;
    private Handler mHandler;

    public SMSContentObserver(Context context, Handler handler) {
        super(handler);
        this.mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // content://sms/raw 是未拼接的原始短信，正式入库时还会再通知一次，不重复计数
        if (uri != null && uri.toString().startsWith("content://sms/raw")) {
            return;
        }
        // Only the message code is sent, so the handler has to query the SMS store itself; several
        // changes in a row queue several messages.
        mHandler.obtainMessage(MSG_INBOX).sendToTarget();
    }
}

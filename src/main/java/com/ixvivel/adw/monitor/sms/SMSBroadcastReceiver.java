/*
 * Broadcast receiver that acts only on SMS_RECEIVED intents and only while a listener is set. It
 * splits the intent into SmsMessage parts and passes each part's body to that one listener. Any
 * other action, or a missing listener, leaves the broadcast unhandled.
 */
package com.ixvivel.adw.monitor.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 接收 SMS_RECEIVED 广播，把每条短信的内容交给监听者
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    private OnReceiveSMSListener mOnReceiveSMSListener;

    public interface OnReceiveSMSListener {
        void onReceived(String message);
    }

    public void setOnReceiveSMSListener(OnReceiveSMSListener listener) {
        this.mOnReceiveSMSListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction()) || mOnReceiveSMSListener == null) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // A long message can arrive as several parts; each part is reported on its own call rather
        // than joined with the others.
        for (SmsMessage message : messages) {
            if (message != null) {
                mOnReceiveSMSListener.onReceived(message.getMessageBody());
            }
        }
    }
}

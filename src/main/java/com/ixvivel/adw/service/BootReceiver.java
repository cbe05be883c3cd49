/*
 * Starts AppAnimatorService on any broadcast it receives, without checking the intent's action.
 */
package com.ixvivel.adw.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver {
    /**
     * 收到广播后启动守护服务
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent bootStartIntent = new Intent(context, AppAnimatorService.class);
        context.startService(bootStartIntent);
        Log.e("BootReceiver:","收到开机广播");
    }
}

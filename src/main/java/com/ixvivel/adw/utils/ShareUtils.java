/*
 * Builds a plain-text ACTION_SEND chooser for an article. On API 22 and later it attaches an
 * IntentSender whose broadcast carries the article id and editor type back to the receiver held by
 * the same instance. The caller must call register before sharing and unRegister when done. The
 * registered flag turns a repeated unRegister into a no-op instead of an unregisterReceiver error.
 */
package com.ixvivel.adw.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ixvivel.adw.main.mvp.ui.homePage.AdEntity;

/**
 * 文章分享：用系统分享面板分享标题和链接。用户选定分享目标后，系统通过 PendingIntent 发回广播，
 * register 注册的接收器收到后把文章id和类型交给 OnShareSuccessListener。
 * 每个实例使用自己的广播 action，只收到自己发起的分享结果。
 */
public class ShareUtils {
    private static final String EXTRA_AD_ID = "adId";
    private static final String EXTRA_TYPE = "type";

    /**
     * PendingIntents that all use request code 0 are told apart only by this action, so the hash
     * suffix keeps one instance's share result from overwriting or reaching another's.
     */
    private final String action = "com.ixvivel.adw.SHARE_RESULT." + System.identityHashCode(this);
    private OnShareSuccessListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is read when the broadcast arrives, so it can be set after register;
            // with no listener the result is dropped.
            if (listener != null) {
                // A missing type extra reads as 0.
                listener.onShareSuccess(intent.getStringExtra(EXTRA_AD_ID), intent.getIntExtra(EXTRA_TYPE, 0));
            }
        }
    };

    public interface OnShareSuccessListener {
        void onShareSuccess(String adId, int type);
    }

    public void setOnShareSuccess(OnShareSuccessListener listener) {
        this.listener = listener;
    }

    public void register(Activity activity) {
        activity.registerReceiver(receiver, new IntentFilter(action));
        registered = true;
    }

    public void unRegister(Activity activity) {
        if (registered) {
            activity.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /**
     * 打开分享面板分享文章（标题 + 分享链接）
     */
    public void onOneKeyShare(Activity activity, AdEntity.DataBean.ListBean article) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, article.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, article.getTitle() + "\n" + article.getArticleShareUrl());
        Intent chooser;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // setPackage limits the result broadcast to this app's own receivers.
            Intent result = new Intent(action)
                    .setPackage(activity.getPackageName())
                    .putExtra(EXTRA_AD_ID, article.getId())
                    .putExtra(EXTRA_TYPE, article.getEditorType());
            // FLAG_UPDATE_CURRENT lets a second share from the same instance replace the extras of
            // the earlier pending broadcast, so the reported id is the latest article's.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, result,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            chooser = Intent.createChooser(send, "分享到", pendingIntent.getIntentSender());
        } else {
            // API 21 的分享面板不回报结果
            chooser = Intent.createChooser(send, "分享到");
        }
        activity.startActivity(chooser);
    }
}

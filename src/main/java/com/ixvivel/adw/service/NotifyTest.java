/*
 * Shows a full-screen overlay warning built from WarnVIew through the window manager, and removes
 * it when an Event.closeWarn arrives over EventBus. Call initWindowManager before createFloatView
 * is used on its own, because createFloatView relies on the static windowManager that
 * initWindowManager sets. The static floatView also acts as the showing flag: createFloatView
 * returns early while it is set, and onCloseWarn clears it. The instance is registered with
 * EventBus while an overlay is up and unregistered on close.
 */
package com.ixvivel.adw.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixvivel.adw.main.mvp.ui.commonActivity.WarnVIew;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悬浮窗预警：用 WindowManager 把 WarnVIew 盖在所有界面之上（需悬浮窗权限）。
 * 全局只显示一个浮窗；WarnVIew 的关闭按钮发出 Event.closeWarn 后移除浮窗。
 * 必须在主线程调用（WarnVIew 在构造线程上创建 Handler）。
 */
public class NotifyTest {
    private static NotifyTest instance;
    /**
     * 当前显示的浮窗，没有时为 null；所有实例共用，保证不会叠加第二个浮窗
     */
    private static View floatView;
    private static WindowManager windowManager;

    /**
     * Created lazily on the first call, without locking.
     */
    public static NotifyTest getInstance() {
        if (instance == null) {
            instance = new NotifyTest();
        }
        return instance;
    }

    /**
     * 取得 WindowManager 并显示预警浮窗
     */
    public void initWindowManager(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        createFloatView("");
    }

    /**
     * 显示预警浮窗，已有浮窗时不再添加
     *
     * @param msg 预警说明（浮窗沿用 WarnVIew 的内容）
     */
    public void createFloatView(String msg) {
        if (floatView != null) {
            return;
        }
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so keys and focus still go to whatever is underneath. The other flags
        // keep the screen on, show the overlay over the lock screen and turn the screen on.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        floatView = new WarnVIew().getView();
        windowManager.addView(floatView, params);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 浮窗上点了关闭：移除浮窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWarn(Event.closeWarn event) {
        // After unregistering, a repeated closeWarn no longer reaches this object.
        EventBus.getDefault().unregister(this);
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
}

/*
 * Screen with two buttons that lead to system settings. The first opens the autostart settings
 * intent from PermissionUtil and shows a toast if launching it fails. The second opens the
 * overlay-permission page on API 23 and later, unless overlay drawing is already allowed. The
 * injected presenter is not used here.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.service.PermissionUtil;
import com.ixvivel.adw.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

public class PermissionSettingActivity extends BaseActivity<MainPresenter> {
    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.permission_setting;
    }

    @Override
    protected String setTitle() {
        return "权限设置";
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor));
    }

    @OnClick({R.id.permissionSetting1, R.id.permissionSetting2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.permissionSetting1:
                try {
                    // Any exception is caught, including ActivityNotFoundException when no
                    // activity handles the intent, so the screen stays open and the toast asks the
                    // user to enable autostart by hand.
                    startActivity(PermissionUtil.getAutostartSettingIntent(this));
                } catch (Exception e) {
                    ToastUtil.showToast(App.getInstance(), "开启失败，请手动到系统管理设置开机启动！");
                }
                break;
            case R.id.permissionSetting2:
                // Settings.canDrawOverlays exists only from API 23; on lower versions this tap
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                    } else {
                        // Permission already granted: only a toast is shown and no screen is
                        // opened.
                        ToastUtil.showToast(this, "已设置悬浮窗权限");
                    }
                }
                break;
        }
    }
}

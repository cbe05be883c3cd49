/*
 * About screen on BaseActivity with a MainPresenter. After injection it writes SysUtils.getVerName
 * into the version view with a prefix, so a version name of 1.2 shows as 当前版本：V1.2, and it titles
 * the page 关于我们.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.widget.TextView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.utils.SysUtils;

/**
 * 关于我们：显示应用名与当前版本号
 */
public class AboutUsActivity extends BaseActivity<MainPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initEventAndData() {
        TextView version = findViewById(R.id.version);
        version.setText("当前版本：V" + SysUtils.getVerName(this));
    }

    @Override
    protected String setTitle() {
        return "关于我们";
    }
}

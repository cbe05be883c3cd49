/*
 * Shows the agreement page through the base activity's layout, injection and title hooks. Tapping
 * the agree button returns result code 1 and closes the screen.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.view.View;

import butterknife.OnClick;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;

/**
 * 用户协议
 *
 **/
public class AgreementActivity extends BaseActivity<MainPresenter> {

    @Override
    protected void initInject(ActivityComponent mActivityComponent) {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected String setTitle() {
        return "用户协议";
    }

    @OnClick(R.id.agree)
    public void onClick(View view) {
        // Result code 1 is the value LoginActivity.onActivityResult checks for before ticking its
        // agreement checkbox.
        setResult(1);
        finish();
    }
}

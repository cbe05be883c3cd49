/*
 * Password step of registration: asks for the password twice and requires exactly six characters
 * in each field. On a match it stores the password in the static UserInfoBean.pwd, opens
 * SetUserInfo and closes itself. The eye icon switches both fields between masked and plain text,
 * and showpwdState records the current mode so the next tap flips it.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoBean;
import com.ixvivel.adw.utils.ToastUtil;

/**
 * 设置密码
 */
public class SetPwdActivity extends BaseActivity<MainPresenter> {
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.rePwd)
    EditText rePwd;
    @BindView(R.id.showPwd)
    ImageView showPwd;
    /**
     * false means masked, so the first tap on showPwd makes both fields readable.
     */
    boolean showpwdState = false;

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd_adw;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected String setTitle() {
        return "设置密码";
    }

    @OnClick({R.id.next, R.id.showPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Only emptiness and a length of exactly 6 are checked for each field; for example
                // "12345" fails here, while any six characters move on to the match check.
                if (TextUtils.isEmpty(pwd.getText()) || TextUtils.isEmpty(rePwd.getText()) || pwd.getText().length() != 6 || rePwd.getText().length() != 6) {
                    ToastUtil.showToast(this, "密码必须为六位数字");
                } else {
                    // Compared as strings, so the two entries must match character for character.
                    if (pwd.getText().toString().equals(rePwd.getText().toString())) {
                        ToastUtil.showToast(this, "密码设置成功");
                        // Read later by SetContactsActivity when it builds the registration map.
                        UserInfoBean.pwd = pwd.getText().toString();
                        startActivity(new Intent(this, SetUserInfo.class));
                        finish();
                    } else {
                        ToastUtil.showToast(this, "两次密码不一致");
                    }
                }
                break;
            case R.id.showPwd:
                showPwdAction();
                break;
        }
    }

    /**
     * Changes both fields together so they never disagree, and swaps the icon to match: openeye
     * while the text is shown, close_eye while it is masked.
     */
    private void showPwdAction() {
        if (!showpwdState) {
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            rePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwd.setImageDrawable(getDrawable(R.mipmap.openeye));
            showpwdState = true;
        } else {
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            rePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwd.setImageDrawable(getDrawable(R.mipmap.close_eye));
            showpwdState = false;
        }
    }
}

/*
 * Password-reset screen on LoginPresenter. sendCode validates the phone, asks the presenter for an
 * SMS code and starts a countdown on the button; next validates phone, code and password, shows a
 * progress dialog and calls resetPwd. showContent hides the dialog and branches on the action
 * number: action 3 shows a RegisterBean message, and action 9 shows a LoginBean message and
 * finishes the page on status 0.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.login.model.LoginContract;
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter;
import com.ixvivel.adw.utils.CountDownTimerUtils;
import com.ixvivel.adw.utils.StringUtils;
import com.ixvivel.adw.utils.ToastUtil;

/**
 * 忘记密码/重置密码：手机号 + 短信验证码 + 新密码
 */
public class ResetPwdCodeActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.register_Phone)
    EditText phone_number;
    @BindView(R.id.register_code)
    EditText code;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.set_pwd)
    EditText set_pwd;
    @BindView(R.id.eyeStateVIew)
    ImageView eyeStateVIew;

    //是否显示密码
    boolean showpwdState = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd_code;
    }

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @OnClick({R.id.sendCode, R.id.eyeStateVIew, R.id.next, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCode:
                if (!StringUtils.checkPhoneNum(phone_number)) {
                    ToastUtil.showToast(this, "手机号码格式有误");
                    return;
                }
                // The countdown starts right after this call, before any reply, so it runs even if
                // the send later fails.
                mPresenter.sendSMS(phone_number.getText().toString(), "");
                // 60000 ms in total with a 1000 ms tick, which gives 60 one-second ticks.
                new CountDownTimerUtils(sendCode, 60000, 1000).start();
                break;
            case R.id.eyeStateVIew:
                // The icon below follows the same flag as the text masking, so the two stay in
                // step.
                showpwdState = !showpwdState;
                set_pwd.setTransformationMethod(showpwdState ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                eyeStateVIew.setImageDrawable(getDrawable(showpwdState ? R.mipmap.openeye : R.mipmap.close_eye));
                break;
            case R.id.next:
                resetAction();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 校验后提交重置密码
     */
    private void resetAction() {
        // The phone is checked again here because it may have changed after the code was sent.
        if (!StringUtils.checkPhoneNum(phone_number)) {
            ToastUtil.showToast(this, "手机号码格式有误");
            return;
        }
        if (TextUtils.isEmpty(code.getText())) {
            ToastUtil.showToast(this, "验证码不能为空");
            return;
        }
        // Returns without a toast of its own, unlike the two checks above.
        if (!StringUtils.checkPwd(set_pwd)) {
            return;
        }
        // The dialog is shown only after every check passes; showContent or error hides it.
        showProgressDialog();
        mPresenter.resetPwd(phone_number.getText().toString(), set_pwd.getText().toString(), code.getText().toString());
    }

    @Override
    public void showContent(BaseEntity baseEntity) {
        // Hides the dialog for every action, including the SMS reply, which never opened one.
        hindProgressDialog();
        switch (baseEntity.getAction()) {
            // Action 3 is cast to RegisterBean, so a different type carrying that number would
            // throw ClassCastException.
            case 3:
                ToastUtil.showToast(this, ((RegisterBean) baseEntity).getMessage());
                break;
            case 9:
                LoginBean bean = (LoginBean) baseEntity;
                ToastUtil.showToast(this, bean.getMessage());
                // A non-zero status keeps the page open with the server message shown.
                if (bean.getStatus() == 0) {
                    finish();
                }
                break;
        }
    }

    /**
     * Object replies are ignored on this screen.
     */
    @Override
    public void showContent(Object bean) {
    }

    /**
     * Every failure gives the same generic toast; the throwable itself is neither shown nor
     * logged.
     */
    @Override
    public void error(Throwable throwable) {
        hindProgressDialog();
        ToastUtil.showToast(this, "网络请求失败");
    }
}

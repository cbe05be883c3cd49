/*
 * Drives the login and registration screen: showLoginOrRegister switches between two panels in one
 * layout, and every click goes through onClick. Login checks the phone and password and then calls
 * the presenter. For registration, a solved puzzle captcha lets sendCode request an SMS and start
 * a countdown, and nextAction then submits the form. Presenter results arrive in showContent,
 * which branches on the entity's action code, keeps the token in the shared token field and in
 * preferences, and opens MainActivity after a successful login.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.App;
import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.base.Constant;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoBean;
import com.ixvivel.adw.main.mvp.ui.login.model.LoginContract;
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter;
import com.ixvivel.adw.main.mvp.ui.mine.ResetPwdCodeActivity;
import com.ixvivel.adw.main.mvp.ui.mine.WebviewActivity;
import com.ixvivel.adw.utils.CountDownTimerUtils;
import com.ixvivel.adw.utils.PermissionUtil;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.StringUtils;
import com.ixvivel.adw.utils.SystemUtil;
import com.ixvivel.adw.utils.ToastUtil;
import com.luozm.captcha.Captcha;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 登录
 *
 *
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View{

    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.register_code)
    EditText register_code;
    @BindView(R.id.login_view)
    LinearLayout login_view;
    @BindView(R.id.register_view)
    LinearLayout register_view;
    @BindView(R.id.login_bt)
    TextView login_bt;
    @BindView(R.id.register_bt)
    TextView register_bt;




    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initEventAndData() {
        // Permissions are requested first, but initPermission reads the IMEI at once, without
        // waiting for the user to answer the prompt.
        initPermission();
        // When a phone field loses focus, checkPhoneNum runs on it; the boolean result is ignored,
        // so any feedback comes from StringUtils itself.
        phoneNum.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                StringUtils.checkPhoneNum(phoneNum);
            }
        });
        register_Phone.setOnFocusChangeListener((view,hasFocus)->{
            if (!hasFocus) {
                StringUtils.checkPhoneNum(register_Phone);
            }
        });

    }

    private String imei;
    private String token;

    private void initPermission() {

        // The request fires if any one of the three checks fails, and it always asks for the same
        // three permissions together.
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || !PermissionUtil.isHasSDCardWritePermission(this)
                || !PermissionUtil.isHasRecordPermission(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    10);
        }
        imei = SystemUtil.getIMEI(this);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    /**
     * The progress dialog is hidden first for every response. Actions other than 14, 3 and 13 get
     * no further handling.
     */
    @Override
    public void showContent(BaseEntity baseEntity) {
        hindProgressDialog();
        switch (baseEntity.getAction()) {
            case 14:
                // The cast relies on action 14 carrying a LoginBean; any other entity type would
                // throw ClassCastException.
                LoginBean loginBean = (LoginBean) baseEntity;
                if (loginBean.getStatus() == 0) {
                    ToastUtil.showToast(App.getInstance(), loginBean.getMessage());
                    token = loginBean.getData().getToken();
                    SharedPreferencesUtil.setString(App.getInstance(), "token", token);
                    // The phone and password typed on screen are copied into the bean before the
                    // whole bean is saved under Constant.LOGIN_INFO, so they are stored together
                    // with the token.
                    loginBean.setPhoneNum(phoneNum.getText().toString());
                    loginBean.setPwd(etPwd.getText().toString());
                    SharedPreferencesUtil.setBean(Constant.LOGIN_INFO,baseEntity);
                    // Every successful login writes the same full-day range under "time".
                    SharedPreferencesUtil.setString(App.getInstance(), "time", "00:00-24:00");
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    ToastUtil.showToast(App.getInstance(), loginBean.getMessage());
                }
                break;
            case 3:
                RegisterBean registerBean = (RegisterBean) baseEntity;
                if (registerBean.getStatus() == 0) {
                    ToastUtil.showToast(this, registerBean.getMessage());
                    // Action 3 saves the returned token but stays on this screen.
                    token = registerBean.getData().getToken();
                    SharedPreferencesUtil.setString(App.getInstance(),"token",token);
                    Logger.d(registerBean.getMessage());
                } else {
                    ToastUtil.showToast(App.getInstance(),registerBean.getMessage());
                }
                break;
            case 13:
                RegisterBean bean = (RegisterBean) baseEntity;
                // Action 13 closes the screen only on status 0; the message toast is shown either
                // way, after finish is requested.
                if(bean.getStatus() == 0) {
                    finish();
                }
                ToastUtil.showToast(this,bean.getMessage());
                break;
        }
    }

    @Override
    public void error(Throwable throwable) {
        // Every failure shows the same fixed toast; the throwable's type and message are not used.
        ToastUtil.showToast(this, "网络请求失败");
    }

    //是否显示密码
    boolean showpwdState = false;

    @OnClick({R.id.sendCode,R.id.cb_Agreement,R.id.showPwd, R.id.register_bt,R.id.back, R.id.next, R.id.login_bt,R.id.forgetPwd,
            R.id.bt_login, R.id.agreement_view,R.id.des1,R.id.des2})
    public void onClick(View view) {
        // One handler serves every id listed in @OnClick. des1 and des2 share a case, and ids with
        // no case, such as agreement_view, fall to default and do nothing.
        switch (view.getId()) {
            case R.id.des1:
            case R.id.des2:
                // Opens the agreement page in WebviewActivity, passing its address in the "url"
                // extra.
                Intent intent = new Intent(this,WebviewActivity.class);
                intent.putExtra("url","http://api.app.example/static/userAgreement.html");
                startActivity(intent);
                break;
            case R.id.showPwd:
                showPwdAction();
                break;
            case R.id.sendCode:
                // Sending a code needs a valid registration phone and a non-empty password. Only
                // then does the captcha appear, and the SMS is sent from the captcha's success
                // callback.
                if (!StringUtils.checkPhoneNum(register_Phone)) {
                    ToastUtil.showToast(this, "手机号码格式有误");
                    return;
                }
                if (TextUtils.isEmpty(set_pwd.getText())) {
                    set_pwd.setError("请输入密码");
                    return;
                }
                showDialog();
                break;
            case R.id.login_bt:
                //显示登录界面
                showLoginOrRegister(true);
                break;
            case R.id.register_bt:
                //显示注册界面
                showLoginOrRegister(false);
                break;
            case R.id.cb_Agreement:
                break;
            case R.id.next:
                nextAction();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_login:
                loginAction();
                break;
            case R.id.forgetPwd:
                startActivity(new Intent(this,ResetPwdCodeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 发送短信
     */
    private void sendCode() {
        mPresenter.sendSMS(register_Phone.getText().toString(),"");
        // 60000 ms in 1000 ms steps gives 60 ticks on the sendCode view. A new timer is created
        // after each passed captcha.
        new CountDownTimerUtils(sendCode, 60000, 1000).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with result code 1, the value AgreementActivity returns on agree, ticks
        // only cb_Agreement and not cb_Agreement1.
        if(requestCode == 0 && resultCode == 1){
            cb_Agreement.setChecked(true);
        }
    }

    @BindView(R.id.phone_number)
    EditText phoneNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    /**
     * 展示与隐藏密码操作
     */
    @BindView(R.id.showPwd)
    ImageView eyeStateVIew;

    /**
     * Set by showDialog and dismissed from the captcha success callback; it is null until the
     * first dialog is built.
     */
    SYDialog captchaDialog;
    /**
     * showpwdState starts false, so the first tap shows the password as plain text with the
     * open-eye icon, and the next tap masks it again.
     */
    private void showPwdAction() {
        if (!showpwdState) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeStateVIew.setImageDrawable(getDrawable(R.mipmap.openeye));
            showpwdState = true;
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeStateVIew.setImageDrawable(getDrawable(R.mipmap.close_eye));
            showpwdState = false;
        }
    }

    /**
     * 登录
     */
    private void loginAction() {
        // && short-circuits, so checkPwd runs only when the phone is valid. The progress dialog
        // appears only when both checks pass, and showContent hides it.
        if (StringUtils.checkPhoneNum(phoneNum) && StringUtils.checkPwd(etPwd)) {
            showProgressDialog();
            mPresenter.login(phoneNum.getText().toString(), etPwd.getText().toString());
        }
    }



    /**
     * 手机号
     */
    @BindView(R.id.register_Phone)
    EditText register_Phone;
    @BindView(R.id.set_pwd)
    EditText set_pwd;

    @BindView(R.id.cb_Agreement)
    CheckBox cb_Agreement;
    @BindView(R.id.cb_Agreement1)
    CheckBox cb_Agreement1;
    /**
     * Defaults to false and is set only by showLoginOrRegister. True makes nextAction require
     * cb_Agreement; false makes it require cb_Agreement1.
     */
    boolean loginViewStatus;

    @BindView(R.id.sendCode)
    TextView sendCode;

    /**
     * 下一步
     */
    private void nextAction() {
        // The checks run in order: phone, then the current panel's agreement checkbox, then the
        // code. The first failure shows a toast and stops, and set_pwd is not checked again here.
        if (!StringUtils.checkPhoneNum(register_Phone)) {
            ToastUtil.showToast(this, "手机号码格式有误");
            return;
        }
        if (loginViewStatus && !cb_Agreement.isChecked()) {
            ToastUtil.showToast(this, "请勾选安得卫士协议");
            return;
        }
        if (!loginViewStatus && !cb_Agreement1.isChecked()) {
            ToastUtil.showToast(this, "请勾选安得卫士协议");
            return;
        }
        if (TextUtils.isEmpty(register_code.getText().toString())) {
            ToastUtil.showToast(this, "验证码不能为空");
            return;
        }
        // The phone is kept in the static UserInfoBean.phoneNum before the request;
        // RegisterSuccessfulActivity later saves it.
        UserInfoBean.phoneNum = register_Phone.getText().toString();
        showProgressDialog();
        //请求注册
        Map<String, String> map = new HashMap<>();
        map.put("mobilePhone", register_Phone.getText().toString());
        map.put("password", set_pwd.getText().toString());
        map.put("verificationCode", register_code.getText().toString());
        map.put("IMECode", SystemUtil.getIMEI(this));
        map.put("deviceName", Build.BRAND);
        // token is whatever the last successful login or action 3 response stored, or null if
        // neither has arrived.
        mPresenter.register(token, map);
    }

    /**
     * 显示登录或注册页面
     *
     * @param isLogin true:登录;false注册
     */
    private void showLoginOrRegister(boolean isLogin) {
        // Example: false sets loginViewStatus to false, hides login_view and shows register_view;
        // after any call, exactly one panel is visible.
        loginViewStatus = isLogin;
        login_view.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        register_view.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * 弹出拼图验证框
     */
    public void showDialog() {
        // The dialog uses the verification_code layout at 85% of screen width, centred, and the
        // back key or an outside touch can cancel it. The child listener passes the inflated view
        // to showCode.
        captchaDialog = new SYDialog.Builder(this)//
                .setDialogView(R.layout.verification_code)//
                .setAnimStyle(R.style.translate_style)//
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        showCode(view);
                    }
                })
                .show();
    }

    /**
     * 展示验证码
     *
     * @param view
     */
    public void showCode(View view) {
        Captcha captcha = view.findViewById(R.id.captCha);
        // nextInt(3) yields 0, 1 or 2, so each case picks one of the three puzzle images and no
        // default is needed.
        int i = new Random().nextInt(3);
        switch (i) {
            case 0:
                captcha.setBitmap(R.mipmap.code1);
                break;
            case 1:
                captcha.setBitmap(R.mipmap.code2);
                break;
            case 2:
                captcha.setBitmap(R.mipmap.code3);
                break;
        }
        // 设置自定义验证成功or失败的回调
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                Toast.makeText(LoginActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                if (captchaDialog != null) {
                    captchaDialog.dismiss();
                }
                // sendCode runs only after the puzzle is solved; it sends the SMS request and
                // starts the countdown.
                sendCode();
                // The string goes back to the Captcha library; for time 1520 it reads
                // "验证通过,耗时1520毫秒".
                return "验证通过,耗时" + time + "毫秒";
            }

            @Override
            public String onFailed(int failCount) {
                Toast.makeText(LoginActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                // For failCount 2 this returns "验证失败,已失败2次"; nothing here dismisses the dialog.
                return "验证失败,已失败" + failCount + "次";
            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(LoginActivity.this, "验证超过次数，你的帐号被封锁", Toast.LENGTH_SHORT).show();
                return "验证失败,帐号已封锁";
            }
        });
    }

    /**
     * Empty; responses are acted on only through the BaseEntity overload.
     */
    @Override
    public void showContent(Object o) {
    }

}

/*
 * Settings screen. It reads the saved login bean to switch between logged-in and logged-out
 * layouts and shows the saved time shortcut. Clicks open other screens, and several of them
 * require UserManager.checkLogin first. Logging out goes through a confirmation dialog to
 * mPresenter.loginOut. Its reply arrives in showContent as action 18, and a zero status then
 * clears stored preferences, closes all activities, stops AppAnimatorService and restarts at
 * MainActivity.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.App;
import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.base.Constant;
import com.ixvivel.adw.main.mvp.ui.commonActivity.AboutUsActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.FeedbackActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.HistoryActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.PermissionSettingActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.VIPActivity;
import com.ixvivel.adw.main.mvp.ui.control.TimeManagerActivity;
import com.ixvivel.adw.main.mvp.ui.login.LoginActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.mine.model.MineContract;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.service.AppAnimatorService;
import com.ixvivel.adw.utils.ActivityCollectorUtil;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.ToastUtil;

public class MineActivity extends BaseActivity<MinePresenter> implements MineContract.View {


    @BindView(R.id.login_des)
    TextView login_des;
    @BindView(R.id.login_head)
    RelativeLayout login_head;
    //选择时间快捷
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.vip_time)
    TextView vip_time;
    @BindView(R.id.resetPwd)
    RelativeLayout resetPwd;
    @BindView(R.id.exit)
    Button exit;
    @BindView(R.id.feedBack)
    RelativeLayout feedBack;
    @BindView(R.id.permissionSetting)
    RelativeLayout permissionSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected String setTitle() {
        return "设置";
    }

    @Override
    protected void initInject(ActivityComponent component) {
        component.inject(this);
    }


    /**
     * A non-null LOGIN_INFO bean counts as logged in. The logged-in branch also calls
     * getData().getValidEndTime(), so a stored bean is expected to carry data.
     */
    @Override
    protected void initEventAndData() {
        LoginBean loginInfo = SharedPreferencesUtil.getBean(Constant.LOGIN_INFO, LoginBean.class);
        if (loginInfo != null) {
            t1.setText(loginInfo.getPhoneNum());
            login_des.setVisibility(View.GONE);
            // The header opens LoginActivity only when clickable, so it is disabled while logged
            // in. The logged-out branch hides exit and resetPwd, while the logged-in branch leaves
            // resetPwd as the layout declares it.
            login_head.setClickable(false);
            exit.setVisibility(View.VISIBLE);
            vip_time.setText(loginInfo.getData().getValidEndTime());
            vip_time.setVisibility(View.VISIBLE);
        } else {
            login_head.setClickable(true);
            t1.setText("登录");
            login_des.setVisibility(View.VISIBLE);
            exit.setVisibility(View.GONE);
            resetPwd.setVisibility(View.GONE);
        }
        // The "time" preference defaults to an empty string, so the label is blank until a time
        // has been saved.
        String time = SharedPreferencesUtil.getString(this,"time","");
        show_time.setText(time);

    }


    @OnClick({R.id.exit, R.id.resetPwd, R.id.login_head, R.id.upData, R.id.feedBack, R.id.rl_history,
            R.id.about_me, R.id.time, R.id.permissionSetting, R.id.vip_rl, R.id.des_web1,R.id.des_web2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_head://登录
                startActivity(new Intent(this, LoginActivity.class));

                break;
            case R.id.vip_rl://充值记录
                // checkLogin decides whether to continue. VIP, reset password, feedback and
                // history are reached only when it returns true, while about, time and permission
                // settings open without the check.
                if (UserManager.checkLogin(this)) {
                    startActivity(new Intent(this, VIPActivity.class));
                }
                break;
            case R.id.resetPwd:
                if (UserManager.checkLogin(this)) {
                    startActivity(new Intent(this, ResetPwdCodeActivity.class));
                }
                break;
            case R.id.feedBack://意见反馈
                if (UserManager.checkLogin(this)) {
                    startActivity(new Intent(this, FeedbackActivity.class));
                }
                break;
            case R.id.rl_history://看运动记录历史
                if (UserManager.checkLogin(this)) {
                    startActivity(new Intent(this, HistoryActivity.class));
                }

                break;
            case R.id.upData://当前已是是最新版本
                ToastUtil.showToast(this, "已升级至最新版本！");
                break;
            case R.id.about_me://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));

                break;
            case R.id.time:
                // Request code 0 is the only code used. onActivityResult refreshes the time label
                // for any reply, including cancellation.
                startActivityForResult(new Intent(this, TimeManagerActivity.class), 0);

                break;
            case R.id.permissionSetting://权限设置
                startActivity(new Intent(this, PermissionSettingActivity.class));
                break;
            case R.id.exit:
                showExitState();
                break;
            case R.id.des_web1:
                // Privacy policy and user agreement both open in WebviewActivity, with the page
                // address passed in the "url" extra.
                Intent privacyIntent = new Intent(this, WebviewActivity.class);
                privacyIntent.putExtra("url", "http://service.example/static/privacy.html");
                startActivity(privacyIntent);
                break;
            case R.id.des_web2:
                Intent agreementIntent = new Intent(this, WebviewActivity.class);
                agreementIntent.putExtra("url", "http://service.example/static/userAgreement.html");
                startActivity(agreementIntent);
                break;
            default:
                break;
        }
    }



    @Override
    public void showContent(BaseEntity bean) {
        // Action 18 marks the logout reply. Only status 0 triggers the logout sequence, and any
        // other status leaves the screen unchanged with no message. Every bean reaching this
        // method must be a LoginBean, because both branches cast to it.
        if (bean.getAction() == 18) {
            if (((LoginBean) bean).getStatus() == 0) {
                // Clearing the default preferences drops LOGIN_INFO, so the next screens see a
                // logged-out state. All activities are finished and the service is stopped before
                // MainActivity starts, so no stale screen stays on the back stack.
                SharedPreferencesUtil.clear(this, PreferenceManager.getDefaultSharedPreferences(this));
                ActivityCollectorUtil.finishAllActivity(this);
                stopService(new Intent(App.getInstance(), AppAnimatorService.class));
                startActivity(new Intent(this, MainActivity.class));
                ToastUtil.showToast(App.getInstance(), "退出成功");
                finish();
            }
        } else {
            // Any non-logout reply just shows its server message as a toast.
            ToastUtil.showToast(App.getInstance(), ((LoginBean) bean).getMessage());
        }
    }

    @Override
    public void showContent(Object bean) {

    }


    @Override
    public void error(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads from MonitorConstant.getSafeTime, not the "time" preference used by
        // initEventAndData, and ignores requestCode and resultCode.
        show_time.setText(MonitorConstant.getSafeTime());

    }

    //退出账号
    private void showExitState() {
        // Only the confirm button calls loginOut. The result comes back through showContent with
        // action 18, and cancelling just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("退出账号")
                .setMessage("确定退出当前账号?")
                .setPositiveButton("确定", (dialog, which) -> {
                    mPresenter.loginOut();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

}

/*
 * Holds the signed-in user's state for the whole process behind a lazily created singleton. User
 * info lives in a static field filled after a profile request, while phone and warning status live
 * on the instance. Token and VIP state are parsed afresh on each call from the login JSON saved in
 * SharedPreferences under Constant.LOGIN_INFO, so they follow whatever was last saved there. The
 * check methods show a dialog and return false when their condition fails, offering the login or
 * VIP screen.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixvivel.adw.App;
import com.ixvivel.adw.main.mvp.ui.base.Constant;
import com.ixvivel.adw.main.mvp.ui.commonActivity.VIPActivity;
import com.ixvivel.adw.main.mvp.ui.login.LoginActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoEntity;
import com.ixvivel.adw.utils.GsonUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.TimeUtils;

public class UserManager {
    private static UserManager instance;
    /**
     * Static, so getUserInfo works without the singleton; it stays null until setUserInfo is
     * called.
     */
    private static UserInfoEntity userInfoEntity;
    private String phone;
    /**
     * Values for warnStatue, which starts at NO_WARNING.
     */
    public static final int WARNING = 1; //有预警
    public static final int NO_WARNING = 0; //无预警

    private int warnStatue = NO_WARNING;

    private UserManager() {
    }

    public static UserInfoEntity getUserInfo() {
        return userInfoEntity;
    }

    public void setUserInfo(UserInfoEntity userInfoEntity) {
        UserManager.userInfoEntity = userInfoEntity;
    }

    public String getPhone() {
        return phone;
    }

    public int getWarnStatue() {
        return warnStatue;
    }

    public void setWarnStatue(int warnStatue) {
        this.warnStatue = warnStatue;
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public synchronized static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getToken() {
        LoginBean bean = GsonUtils.jsonToBean(SharedPreferencesUtil.getString(App.getInstance(), Constant.LOGIN_INFO, ""), LoginBean.class);
        // Yields null only when parsing gives no bean; a parsed bean must carry data, or getData()
        // fails.
        return bean == null ? null : bean.getData().getToken();
    }

    public static String getVipTime() {
        LoginBean bean = (LoginBean) GsonUtils.jsonToBean(SharedPreferencesUtil.getString(App.getInstance(), Constant.LOGIN_INFO, ""), LoginBean.class);
        // Any nonzero memberRankStatus counts as a member; status 0 or no parsed record returns
        // the "not a member yet" text instead of an end time.
        if (bean != null && bean.getData().getMemberRankStatus() != 0) {
            return bean.getData().getValidEndTime();
        }else {
            return "您还不是会员哦！";
        }
    }

    public static boolean isVip() {
        LoginBean bean = (LoginBean) GsonUtils.jsonToBean(SharedPreferencesUtil.getString(App.getInstance(), Constant.LOGIN_INFO, ""), LoginBean.class);
        if (bean != null && bean.getData().getMemberRankStatus() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public static LoginBean getLoginInfo() {
        // Reads the stored bean once to test for null and again to return it; a null result is
        // what checkLogin treats as logged out.
        if (SharedPreferencesUtil.getBean(Constant.LOGIN_INFO, LoginBean.class) != null) {
            return (LoginBean) SharedPreferencesUtil.getBean(Constant.LOGIN_INFO, LoginBean.class);
        } else {
            return null;
        }
    }

    public static boolean checkLogin(Activity activity) {
        if (getLoginInfo() == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("未登录")
                    .setMessage("立即去登录")
                    .setPositiveButton("确定", ((dialog, which) -> {
                        // The dialog does not block, so checkLogin has already returned false
                        // before the user chooses; only the positive button opens LoginActivity.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }))
                    .setNegativeButton("取消", (((dialog, which) -> {
                        dialog.dismiss();
                    })))
                    .create();
            alertDialog.show();
            return false;
        }else {
            return true;
        }
    }

    public static boolean checkVip(Activity activity) {
        // Uses isVip, so the same nonzero memberRankStatus rule decides whether the join dialog
        // appears.
        if (!isVip()) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("您还不是会员哦！")
                    .setMessage("我要立即成为会员")
                    .setPositiveButton("加入会员", ((dialog, which) -> activity.startActivity(new Intent(activity, VIPActivity.class))))
                    .setNegativeButton("取消", (((dialog, which) -> {
                        dialog.dismiss();
                    })))
                    .create();
            alertDialog.show();
            return false;
        }
        return true;
    }

    public static boolean vipExpire(String s,Context context) {
        //校验！
        if (TimeUtils.getDayOfExpire(s, 3)) {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle("会员到期提醒")
                    .setMessage("会员即将到期，请及时续费，如未及时续费，将无法保证您的资金安全！")
                    .setPositiveButton("去续费", ((dialog, which) -> context.startActivity(new Intent(context, VIPActivity.class))))
                    .setNegativeButton("取消", (((dialog, which) -> {
                        dialog.dismiss();
                    })))
                    .create();
            alertDialog.show();
            return false;
        }else {
            return true;
        }
    }
}

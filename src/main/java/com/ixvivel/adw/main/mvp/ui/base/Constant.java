package com.ixvivel.adw.main.mvp.ui.base;

/**
 * 全局常量
 */
public class Constant {
    /**
     * SharedPreferences里保存登录信息(LoginBean的json)的键
     */
    public static final String LOGIN_INFO = "LOGIN_INFO";
}

/*
 * Only phoneNum and pwd have setters; the other fields are read-only and come from the response,
 * with data holding the token, the membership end time and the rank status.
 */
package com.ixvivel.adw.main.mvp.ui.login.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 登录、登出、重置密码的返回，status 为 0 表示成功。登录成功后整个对象连同 phoneNum、pwd
 * 存为 LOGIN_INFO，用于自动登录。
 */
public class LoginBean extends BaseEntity {

    private int status;
    private String message;
    private DataBean data;
    private String phoneNum;
    /**
     * Stored exactly as given to setPwd; this class applies no transformation.
     */
    private String pwd;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public static class DataBean {
        /**
         * Only reachable through getData(), which is null when the reply has no data object.
         */
        private String token;
        private String validEndTime; //会员到期时间 yyyy-MM-dd HH:mm:ss
        private int memberRankStatus; //0 非会员

        public String getToken() {
            return token;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public int getMemberRankStatus() {
            return memberRankStatus;
        }
    }
}

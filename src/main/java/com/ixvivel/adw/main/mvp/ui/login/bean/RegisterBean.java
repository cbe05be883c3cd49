/*
 * Status-and-message response; data, when present, carries only a token, and getData returns null
 * when the reply has none.
 */
package com.ixvivel.adw.main.mvp.ui.login.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 发送验证码、注册、反馈、防护开关的返回，status 为 0 表示成功。
 */
public class RegisterBean extends BaseEntity {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}

/*
 * Response wrapper exposing only data.sex as a string; getData is null when the reply has no data
 * object.
 */
package com.ixvivel.adw.main.mvp.ui.login.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 用户资料（/user/getUserInfo/{access}）。
 */
public class UserInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sex;

        public String getSex() {
            return sex;
        }
    }
}

/*
 * Response wrapper exposing only data.point, an int that reads 0 when the payload omits it.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 会员信息（member/info），界面只显示其中的金币余额。
 */
public class UserInfoAndCoreEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int point;

        public int getPoint() {
            return point;
        }
    }
}

/*
 * Reply telling whether the member's alarm linkage is on, read via getData().isIsWarn(); a missing
 * field leaves the boolean false.
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 会员当前的报警联动状态（/swarning/showMyWarning/{access}）。
 */
public class WarnBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isWarn;

        public boolean isIsWarn() {
            return isWarn;
        }
    }
}

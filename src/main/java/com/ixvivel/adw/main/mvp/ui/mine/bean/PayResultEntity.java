/*
 * Holds a recharge order's pay status from data.payStatus. The field is an int, so an absent value
 * reads as 0, which is the unpaid value.
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 充值订单的支付状态（adwMemberAccountCharge/payStatus/），payStatus 为 0 表示未支付。
 */
public class PayResultEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int payStatus;

        public int getPayStatus() {
            return payStatus;
        }
    }
}

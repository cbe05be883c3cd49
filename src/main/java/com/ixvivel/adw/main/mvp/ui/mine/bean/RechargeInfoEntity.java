/*
 * Parses the reply to placing a membership recharge order. The top-level status and message sit
 * beside data, which holds the order's paymentId and a PaymentInfoBean. That bean carries the app
 * id, partner id, prepay id, nonce, timestamp, package and sign values needed to launch WeChat
 * Pay.
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 会员充值下单的返回（adwMemberAccountCharge/onlineRecharge/）：订单号 paymentId 和调起微信支付的参数。
 */
public class RechargeInfoEntity extends BaseEntity {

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
        private String paymentId;
        private PaymentInfoBean paymentInfo;

        public String getPaymentId() {
            return paymentId;
        }

        public PaymentInfoBean getPaymentInfo() {
            return paymentInfo;
        }

        public static class PaymentInfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private long timestamp;
            /**
             * The JSON key is package, which is a Java keyword, so SerializedName maps it onto
             * packageX; without the annotation this field would stay null.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}

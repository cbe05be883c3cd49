package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

/**
 * Stand-in for the EasyPay library (not served by any registry here). Billing stand-in: there is
 * no WeChat client to pay through, so every payment ALWAYS answers unpaid (callback.failed).
 * Only tests may set {@link #paidInTests}; no production code sets it.
 */
public class EasyPay {
    public static final int ERROR_NO_CLIENT = -1;

    /** ONLY tests may set this (to see the paid path); it defaults to unpaid. */
    public static boolean paidInTests = false;

    public static void pay(WXPay payWay, Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        if (paidInTests) {
            callback.success();
        } else {
            callback.failed(ERROR_NO_CLIENT, "未接入微信支付");
        }
    }
}

package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

/**
 * Stand-in for the EasyPay library (not served by any registry here). Billing stand-in: there is
 * no WeChat client to pay through, so every payment answers unpaid (callback.failed).
 */
public class EasyPay {
    public static final int ERROR_NO_CLIENT = -1;

    public static void pay(WXPay payWay, Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        callback.failed(ERROR_NO_CLIENT, "未接入微信支付");
    }
}

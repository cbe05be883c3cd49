package com.xgr.wechatpay.wxpay;

/**
 * Stand-in for the EasyPay library's WeChat pay way (not served by any registry here): names the
 * way to pay for EasyPay.pay, which answers unpaid.
 */
public class WXPay {
    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }
}

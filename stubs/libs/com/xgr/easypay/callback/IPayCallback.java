package com.xgr.easypay.callback;

/**
 * Stand-in for the EasyPay library's IPayCallback (not served by any registry here): the outcome
 * of a payment.
 */
public interface IPayCallback {
    void success();

    void failed(int errCode, String errInfo);

    void cancel();
}

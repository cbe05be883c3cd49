/*
 * Callback pair for delivering either a typed result or the error from a data request.
 */
package com.ixvivel.adw.network;

/**
 * 返回数据的接口
 */
public interface IGetDataDelegate<T> {
    void getDataSuccess(T mData);

    void getDataError(Throwable e);
}

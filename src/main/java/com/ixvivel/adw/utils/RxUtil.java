/*
 * Supplies a Flowable transformer, applied with compose, that runs upstream work on the io
 * scheduler and delivers every result on the Android main thread.
 */
package com.ixvivel.adw.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public static <T> FlowableTransformer<T, T> background() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

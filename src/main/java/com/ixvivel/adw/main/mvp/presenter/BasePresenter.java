/*
 * Contract for attaching a presenter to a view of type T and detaching it again.
 */
package com.ixvivel.adw.main.mvp.presenter;

/**
 * mvp的presenter层代理接口
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();

}

/*
 * Base presenter that keeps the attached view and a lazily created CompositeDisposable. Subclasses
 * register subscriptions with addSubscrebe, and detachView clears them before nulling the view.
 */
package com.ixvivel.adw.main.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基于Rx的Presenter封装,控制订阅的生命周期
 * 解绑view时取消所有未完成的请求，回调里的mView因此不会为空
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscrebe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mCompositeDisposable != null) {
            // clear() disposes the current subscriptions but leaves the container usable, so a
            // later attachView can add more.
            mCompositeDisposable.clear();
        }
        this.mView = null;
    }
}

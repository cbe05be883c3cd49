/*
 * Base Fragment that inflates getLayoutId() as its root view and builds a FragmentComponent from
 * the app component plus a FragmentModule for this fragment. It then lets the subclass inject
 * itself and attaches the presenter before calling initView and then initEventAndData.
 * onDestroyView detaches the presenter, pairing each view creation with one attach and one detach.
 */
package com.ixvivel.adw.main.mvp.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivel.adw.App;
import com.ixvivel.adw.main.di.component.DaggerFragmentComponent;
import com.ixvivel.adw.main.di.component.FragmentComponent;
import com.ixvivel.adw.main.di.modul.FragmentModule;
import com.ixvivel.adw.main.mvp.presenter.BasePresenter;
import com.ixvivel.adw.main.mvp.presenter.BaseView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import javax.inject.Inject;

/**
 * Des:  所有Fragment的基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseView {

    @Inject
    protected T mPresenter;

    /**
     * getLayoutId()加载出的根布局
     */
    protected View mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注入、绑定presenter后先初始化控件，再加载数据
        initInject(getFragmentComponent());
        // initInject must have set mPresenter, or this line throws NullPointerException.
        mPresenter.attachView(this);
        initView();
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * Builds a new component on every call, passing this fragment to a new FragmentModule.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract int getLayoutId();

    protected abstract void initInject(FragmentComponent component);

    protected abstract void initView();

    protected abstract void initEventAndData();
}

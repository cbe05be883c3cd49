/*
 * Presenter for the sleep music screen, built on the injected MainInteractor. Each request's
 * return value is handed to addSubscrebe from the RxPresenter base. Results and failures go back
 * to the attached view through showContent or error, so mView must be set before any reply
 * arrives. Weather data and the login reply share showContent; the login reply is told apart by
 * its action value. Version checks are handed to a new MainPresenter.
 */
package com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter;

import android.content.Context;

import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.model.entity.WeatherEntity;
import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.presenter.RxPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.network.IGetDataDelegate;

import javax.inject.Inject;

/**
 * 助眠音乐页的presenter，请求与首页相同（登录回包的action同为14）
 */
public class MusicPresenter extends RxPresenter<MainContract.View> implements MainContract.MusicPerSenter {

    /**
     * Set by field injection after the constructor returns, so no request may be started from the
     * constructor.
     */
    @Inject
    MainInteractor interactor;

    @Inject
    public MusicPresenter() {
    }

    @Override
    public void getData() {
        addSubscrebe(interactor.getWeatherInfo(new IGetDataDelegate<WeatherEntity>() {
            @Override
            public void getDataSuccess(WeatherEntity data) {
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    @Override
    public void login(String phoneOrName, String pwd) {
        addSubscrebe(interactor.login(phoneOrName, pwd, new IGetDataDelegate<LoginBean>() {
            @Override
            public void getDataSuccess(LoginBean data) {
                // Setting the action before showContent matters because the view receives
                // WeatherEntity and LoginBean through the same method.
                data.setAction(14);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    /**
     * 版本检查不依赖view与interactor，交给首页presenter的同一请求
     */
    @Override
    public void upDateAPP(Context context) {
        new MainPresenter().upDateAPP(context);
    }

    @Override
    public void switchStatus(int status) {
        addSubscrebe(interactor.switchStatus(status, new IGetDataDelegate<BaseEntity>() {
            // A successful status switch needs no view update; only failures reach the view.
            @Override
            public void getDataSuccess(BaseEntity data) {
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }
}

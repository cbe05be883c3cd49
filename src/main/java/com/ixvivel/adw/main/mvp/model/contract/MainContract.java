/*
 * Declares the view callbacks and two presenter interfaces for the main screen; PerSenter and
 * MusicPerSenter list the same four methods and differ only as types.
 */
package com.ixvivel.adw.main.mvp.model.contract;

import android.content.Context;

import com.ixvivel.adw.main.mvp.presenter.BasePresenter;
import com.ixvivel.adw.main.mvp.presenter.BaseView;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

public class MainContract {
    public interface View extends BaseView {
        void showContent(Object jsonObject);

        void error(Throwable e);
        /**
         * Overload of showContent(Object): an argument whose static type is BaseEntity, or a bare
         * null, resolves here as the more specific match.
         */
        void showContent(BaseEntity entity);
    }

    public interface PerSenter extends BasePresenter<View> {
        void getData();
        void login(String phoneOrName, String pwd);
        void upDateAPP(Context context);
        void switchStatus(int status);
    }
    public interface MusicPerSenter extends BasePresenter<View> {
        void getData();
        void login(String phoneOrName, String pwd);
        void upDateAPP(Context context);
        void switchStatus(int status);
    }
}

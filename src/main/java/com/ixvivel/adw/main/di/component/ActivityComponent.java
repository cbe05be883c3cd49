/*
 * Declares the activity-level injection graph: each inject overload takes one target, a screen or
 * LocationUtils, and fills its presenter field using what AppComponent supplies. The component
 * cannot exist without an AppComponent, because every presenter handed out here depends on the API
 * service exposed there. The matching inject overload must run on a target before that target uses
 * its injected presenter.
 */
package com.ixvivel.adw.main.di.component;

import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.AboutUsActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.FeedbackActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.HistoryActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.PermissionSettingActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.VIPActivity;
import com.ixvivel.adw.main.mvp.ui.control.TimeManagerActivity;
import com.ixvivel.adw.main.mvp.ui.homePage.ExchangeActivity;
import com.ixvivel.adw.main.mvp.ui.homePage.MarketActivity;
import com.ixvivel.adw.main.mvp.ui.homePage.WelfaresActivity;
import com.ixvivel.adw.main.mvp.ui.login.AgreementActivity;
import com.ixvivel.adw.main.mvp.ui.login.LoginActivity;
import com.ixvivel.adw.main.mvp.ui.login.SetContactsActivity;
import com.ixvivel.adw.main.mvp.ui.login.SetPwdActivity;
import com.ixvivel.adw.main.mvp.ui.login.SetUserInfo;
import com.ixvivel.adw.main.mvp.ui.mine.MineActivity;
import com.ixvivel.adw.main.mvp.ui.mine.ResetPwdCodeActivity;
import com.ixvivel.adw.main.mvp.ui.mine.ResetUserNameActivity;
import com.ixvivel.adw.main.mvp.ui.mine.WebviewActivity;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.SleepMusicActivity;
import com.ixvivel.adw.utils.LocationUtils;

import dagger.Component;

/**
 * Carries the PerActivity scope, but the implementation keeps no cached bindings, so each inject
 * call still receives newly built presenters.
 */
@PerActivity
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(MainActivity activity);

    void inject(LoginActivity activity);

    void inject(SetPwdActivity activity);

    /**
     * LocationUtils is not a screen, yet it is injected here like one and receives a MinePresenter
     * of its own through this component.
     */
    void inject(LocationUtils activity);

    void inject(MineActivity activity);

    void inject(FeedbackActivity activity);

    void inject(AboutUsActivity activity);

    void inject(TimeManagerActivity activity);

    void inject(ResetPwdCodeActivity activity);

    void inject(HistoryActivity activity);

    void inject(WebviewActivity activity);

    void inject(VIPActivity activity);

    void inject(PermissionSettingActivity permissionSettingActivity);
    void inject(WelfaresActivity welfaresActivity);
    void inject(ExchangeActivity exchangeActivity);

    void inject(SleepMusicActivity activity);

    void inject(MarketActivity marketActivity);

    void inject(AgreementActivity activity);

    void inject(SetContactsActivity activity);

    void inject(SetUserInfo activity);

    void inject(ResetUserNameActivity activity);



}

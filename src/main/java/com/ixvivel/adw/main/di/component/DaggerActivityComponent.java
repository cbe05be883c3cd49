/*
 * Implements ActivityComponent: each public inject overload forwards to a private injectX method,
 * which builds one kind of presenter and stores it on the target through a members injector. A
 * presenter is built in two steps: its factory constructs it, then its interactor is set to a new
 * MainInteractor wrapping the API service taken from the AppComponent. Nothing is cached, so every
 * inject call creates a new presenter and a new MainInteractor, and asks the AppComponent for the
 * API service again. The only state is the AppComponent copied from the Builder, which must be
 * supplied before build().
 */
package com.ixvivel.adw.main.di.component;

import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter_Factory;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;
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
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter;
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter_Factory;
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.mine.MineActivity;
import com.ixvivel.adw.main.mvp.ui.mine.ResetPwdCodeActivity;
import com.ixvivel.adw.main.mvp.ui.mine.ResetUserNameActivity;
import com.ixvivel.adw.main.mvp.ui.mine.WebviewActivity;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter_Factory;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.SleepMusicActivity;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter.MusicPresenter;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter.MusicPresenter_Factory;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter.MusicPresenter_MembersInjector;
import com.ixvivel.adw.utils.LocationUtils;
import com.ixvivel.adw.utils.LocationUtils_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Source of the API service; assigned once in initialize and never null after build(), because
     * the Builder rejects both a missing and a null value.
     */
    private AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that an
     * AppComponent was given.
     */
    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new interactor on every call; if the AppComponent returns a null API service,
     * checkNotNull throws a NullPointerException with this message instead of passing null into
     * the interactor.
     */
    private MainInteractor getMainInteractor() {
        return new MainInteractor(Preconditions.checkNotNull(
                appComponent.getApiServices(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Constructs a bare MainPresenter through its factory, then injectMainPresenter sets its
     * interactor, so the returned presenter is already wired.
     */
    private MainPresenter getMainPresenter() {
        return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
    }

    /**
     * Same two steps for LoginPresenter: factory construction first, then interactor injection.
     */
    private LoginPresenter getLoginPresenter() {
        return injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter());
    }

    /**
     * Same two steps for MinePresenter; each call returns a separate instance.
     */
    private MinePresenter getMinePresenter() {
        return injectMinePresenter(MinePresenter_Factory.newMinePresenter());
    }

    /**
     * Same two steps for MusicPresenter, which only SleepMusicActivity receives.
     */
    private MusicPresenter getMusicPresenter() {
        return injectMusicPresenter(MusicPresenter_Factory.newMusicPresenter());
    }

    /**
     * Only copies the AppComponent reference; no providers are created because no binding in this
     * component is kept between calls.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    /**
     * The public overloads are thin dispatchers: each delegates to the private injectX method for
     * its type, and that method alone decides which presenter the target receives.
     */
    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(SetPwdActivity activity) {
        injectSetPwdActivity(activity);
    }

    @Override
    public void inject(LocationUtils activity) {
        injectLocationUtils(activity);
    }

    @Override
    public void inject(MineActivity activity) {
        injectMineActivity(activity);
    }

    @Override
    public void inject(FeedbackActivity activity) {
        injectFeedbackActivity(activity);
    }

    @Override
    public void inject(AboutUsActivity activity) {
        injectAboutUsActivity(activity);
    }

    @Override
    public void inject(TimeManagerActivity activity) {
        injectTimeManagerActivity(activity);
    }

    @Override
    public void inject(ResetPwdCodeActivity activity) {
        injectResetPwdCodeActivity(activity);
    }

    @Override
    public void inject(HistoryActivity activity) {
        injectHistoryActivity(activity);
    }

    @Override
    public void inject(WebviewActivity activity) {
        injectWebviewActivity(activity);
    }

    @Override
    public void inject(VIPActivity activity) {
        injectVIPActivity(activity);
    }

    @Override
    public void inject(PermissionSettingActivity permissionSettingActivity) {
        injectPermissionSettingActivity(permissionSettingActivity);
    }

    @Override
    public void inject(WelfaresActivity welfaresActivity) {
        injectWelfaresActivity(welfaresActivity);
    }

    @Override
    public void inject(ExchangeActivity exchangeActivity) {
        injectExchangeActivity(exchangeActivity);
    }

    @Override
    public void inject(SleepMusicActivity activity) {
        injectSleepMusicActivity(activity);
    }

    @Override
    public void inject(MarketActivity marketActivity) {
        injectMarketActivity(marketActivity);
    }

    @Override
    public void inject(AgreementActivity activity) {
        injectAgreementActivity(activity);
    }

    @Override
    public void inject(SetContactsActivity activity) {
        injectSetContactsActivity(activity);
    }

    @Override
    public void inject(SetUserInfo activity) {
        injectSetUserInfo(activity);
    }

    @Override
    public void inject(ResetUserNameActivity activity) {
        injectResetUserNameActivity(activity);
    }

    /**
     * Sets the interactor on a MainPresenter; it is reached only from getMainPresenter, right
     * after the factory has constructed the presenter.
     */
    private MainPresenter injectMainPresenter(MainPresenter instance) {
        MainPresenter_MembersInjector.injectInteractor(
                instance,
                getMainInteractor());
        return instance;
    }

    /**
     * Eleven targets receive a MainPresenter, MainActivity among them; every call builds a new
     * presenter and a new interactor for it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    /**
     * Same wiring as injectMainPresenter: each LoginPresenter gets its own new MainInteractor.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
        LoginPresenter_MembersInjector.injectInteractor(
                instance,
                getMainInteractor());
        return instance;
    }

    /**
     * LoginActivity, TimeManagerActivity, ResetPwdCodeActivity and SetContactsActivity are the
     * four targets that receive a LoginPresenter.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getLoginPresenter());
        return instance;
    }

    /**
     * SetPwdActivity receives a MainPresenter, not a LoginPresenter; the presenter each target
     * receives is chosen in its injectX method, so switching it means editing that method.
     */
    private SetPwdActivity injectSetPwdActivity(SetPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    /**
     * MinePresenter shares nothing between targets: LocationUtils, MineActivity, WebviewActivity,
     * VIPActivity and ResetUserNameActivity each get a separate instance with its own interactor.
     */
    private MinePresenter injectMinePresenter(MinePresenter instance) {
        MinePresenter_MembersInjector.injectInteractor(
                instance,
                getMainInteractor());
        return instance;
    }

    /**
     * Unlike the activities, LocationUtils goes through its own members injector, so the presenter
     * field is set on LocationUtils itself rather than through the base activity's injector.
     */
    private LocationUtils injectLocationUtils(LocationUtils instance) {
        LocationUtils_MembersInjector.injectMPresenter(
                instance,
                getMinePresenter());
        return instance;
    }

    private MineActivity injectMineActivity(MineActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMinePresenter());
        return instance;
    }

    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private TimeManagerActivity injectTimeManagerActivity(TimeManagerActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getLoginPresenter());
        return instance;
    }

    private ResetPwdCodeActivity injectResetPwdCodeActivity(ResetPwdCodeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getLoginPresenter());
        return instance;
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private WebviewActivity injectWebviewActivity(WebviewActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMinePresenter());
        return instance;
    }

    private VIPActivity injectVIPActivity(VIPActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMinePresenter());
        return instance;
    }

    private PermissionSettingActivity injectPermissionSettingActivity(PermissionSettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private WelfaresActivity injectWelfaresActivity(WelfaresActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private ExchangeActivity injectExchangeActivity(ExchangeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private MusicPresenter injectMusicPresenter(MusicPresenter instance) {
        MusicPresenter_MembersInjector.injectInteractor(
                instance,
                getMainInteractor());
        return instance;
    }

    /**
     * The only target wired with getMusicPresenter.
     */
    private SleepMusicActivity injectSleepMusicActivity(SleepMusicActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMusicPresenter());
        return instance;
    }

    private MarketActivity injectMarketActivity(MarketActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private AgreementActivity injectAgreementActivity(AgreementActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private SetContactsActivity injectSetContactsActivity(SetContactsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getLoginPresenter());
        return instance;
    }

    private SetUserInfo injectSetUserInfo(SetUserInfo instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private ResetUserNameActivity injectResetUserNameActivity(ResetUserNameActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance,
                getMinePresenter());
        return instance;
    }

    /**
     * Collects the single required dependency; typical use is builder(), then appComponent(...),
     * then build().
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with an IllegalStateException naming AppComponent when appComponent(...) was
         * never called, so a missing dependency shows up here and not at the first inject call.
         */
        public ActivityComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        /**
         * Rejects null at once through checkNotNull; a second call overwrites the earlier value,
         * and returning this allows chaining.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

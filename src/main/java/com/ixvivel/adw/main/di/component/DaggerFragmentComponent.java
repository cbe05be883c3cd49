/*
 * Implements FragmentComponent for TabFragment and TabFragment2; each fragment receives a new
 * MainPresenter wired to a new MainInteractor around the AppComponent's API service. It also
 * exposes the Activity supplied by FragmentModule, memoized through DoubleCheck so one component
 * instance returns the same Activity every time. The Builder requires both FragmentModule and
 * AppComponent before build().
 */
package com.ixvivel.adw.main.di.component;

import android.app.Activity;

import com.ixvivel.adw.main.di.modul.FragmentModule;
import com.ixvivel.adw.main.di.modul.FragmentModule_ProvideActivityFactory;
import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter_Factory;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.base.BaseFragment_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.homePage.TabFragment;
import com.ixvivel.adw.main.mvp.ui.homePage.TabFragment2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
    private AppComponent appComponent;

    /**
     * Created in initialize from the FragmentModule; DoubleCheck calls the module's provider
     * method only on the first get().
     */
    private Provider<Activity> provideActivityProvider;

    private DaggerFragmentComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null API service from the AppComponent raises a NullPointerException carrying this message
     * rather than reaching the interactor.
     */
    private MainInteractor getMainInteractor() {
        return new MainInteractor(Preconditions.checkNotNull(
                appComponent.getApiServices(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Constructs the presenter, then injects its interactor; no instance is kept, so each fragment
     * gets its own.
     */
    private MainPresenter getMainPresenter() {
        return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
    }

    /**
     * The activity provider only holds the module at this point; the module is not asked for the
     * Activity until getActivity first runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideActivityProvider =
                DoubleCheck.provider(
                        FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
        this.appComponent = builder.appComponent;
    }


    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    @Override
    public void inject(TabFragment fragment) {
        injectTabFragment(fragment);
    }

    @Override
    public void inject(TabFragment2 fragment) {
        injectTabFragment2(fragment);
    }

    private MainPresenter injectMainPresenter(MainPresenter instance) {
        MainPresenter_MembersInjector.injectInteractor(
                instance,
                getMainInteractor());
        return instance;
    }

    /**
     * Both tab fragments receive a MainPresenter through the presenter field set by
     * BaseFragment_MembersInjector.
     */
    private TabFragment injectTabFragment(TabFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    private TabFragment2 injectTabFragment2(TabFragment2 instance) {
        BaseFragment_MembersInjector.injectMPresenter(
                instance,
                getMainPresenter());
        return instance;
    }

    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks FragmentModule before AppComponent, so when both are missing the error names
         * FragmentModule.
         */
        public FragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

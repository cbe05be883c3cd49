/*
 * Fills MinePresenter's package-visible interactor field for Dagger, either on an existing
 * instance through injectMembers or directly through the static injectInteractor, which
 * MinePresenter_Factory also calls after construction.
 */
package com.ixvivel.adw.main.mvp.ui.mine.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {

    private final Provider<MainInteractor> interactorProvider;

    public MinePresenter_MembersInjector(Provider<MainInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<MinePresenter> create(Provider<MainInteractor> interactorProvider) {
        return new MinePresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(MinePresenter instance) {
        // Asks the provider each time an instance is injected, so scoping decides whether
        // presenters share one interactor.
        injectInteractor(instance, interactorProvider.get());
    }

    /**
     * Assigns the field directly; this works only because this class shares the presenter's
     * package and the field is not private.
     */
    public static void injectInteractor(MinePresenter instance, MainInteractor interactor) {
        instance.interactor = interactor;
    }
}

/*
 * Dagger factory for MinePresenter: get builds the presenter through its no-arg constructor, then
 * sets its interactor field through MinePresenter_MembersInjector, asking the provider for an
 * interactor on each call. create and newMinePresenter are static entry points for generated
 * component code.
 */
package com.ixvivel.adw.main.mvp.ui.mine.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {

    private final Provider<MainInteractor> interactorProvider;

    public MinePresenter_Factory(Provider<MainInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MinePresenter get() {
        MinePresenter instance = newMinePresenter();
        // Injection must follow construction; returning the instance without it would leave
        // interactor null and every request method would fail.
        MinePresenter_MembersInjector.injectInteractor(instance, interactorProvider.get());
        return instance;
    }

    /**
     * Wraps the provider without asking it for anything; no interactor is obtained until get runs.
     */
    public static MinePresenter_Factory create(Provider<MainInteractor> interactorProvider) {
        return new MinePresenter_Factory(interactorProvider);
    }

    public static MinePresenter newMinePresenter() {
        return new MinePresenter();
    }
}

/*
 * Builds MainPresenter instances. get() calls the empty constructor and then at once passes a
 * MainInteractor from the provider to MainPresenter_MembersInjector.injectInteractor, so each
 * presenter it returns already has its interactor set. newMainPresenter alone returns a presenter
 * whose interactor is still null.
 */
package com.ixvivel.adw.main.mvp.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public MainPresenter_Factory(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = newMainPresenter();
    MainPresenter_MembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<MainInteractor> interactorProvider) {
    return new MainPresenter_Factory(interactorProvider);
  }

  public static MainPresenter newMainPresenter() {
    return new MainPresenter();
  }
}

/*
 * Fills MainPresenter's interactor field. injectMembers takes a MainInteractor from the stored
 * provider on each call and passes it to the static injectInteractor, which assigns the
 * package-private field directly. MainPresenter_Factory calls injectInteractor itself, so both
 * paths set the field the same way.
 */
package com.ixvivel.adw.main.mvp.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public MainPresenter_MembersInjector(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<MainInteractor> interactorProvider) {
    return new MainPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(MainPresenter instance, MainInteractor interactor) {
    instance.interactor = interactor;
  }
}

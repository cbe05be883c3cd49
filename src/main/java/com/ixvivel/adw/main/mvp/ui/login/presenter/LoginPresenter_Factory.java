/*
 * Dagger factory for LoginPresenter. Because the presenter takes its interactor by field
 * injection, get() first calls the no-argument constructor and then sets the field through
 * LoginPresenter_MembersInjector. Each call returns a new presenter with a MainInteractor taken
 * from the provider at that moment.
 */
package com.ixvivel.adw.main.mvp.ui.login.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public LoginPresenter_Factory(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginPresenter get() {
    // Construction must come before injection. The instance returned has a non-null interactor
    // only if the provider supplied one.
    LoginPresenter instance = newLoginPresenter();
    LoginPresenter_MembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<MainInteractor> interactorProvider) {
    return new LoginPresenter_Factory(interactorProvider);
  }

  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}

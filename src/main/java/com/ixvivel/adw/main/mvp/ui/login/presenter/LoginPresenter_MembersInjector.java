/*
 * Dagger members injector that writes a MainInteractor into LoginPresenter's package-visible
 * interactor field. injectMembers pulls a value from the provider on every call. The static
 * injectInteractor lets LoginPresenter_Factory set the field directly without creating an
 * injector.
 */
package com.ixvivel.adw.main.mvp.ui.login.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public LoginPresenter_MembersInjector(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<MainInteractor> interactorProvider) {
    return new LoginPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Direct field assignment works because this class shares LoginPresenter's package. It
   * overwrites any interactor already set.
   */
  public static void injectInteractor(LoginPresenter instance, MainInteractor interactor) {
    instance.interactor = interactor;
  }
}

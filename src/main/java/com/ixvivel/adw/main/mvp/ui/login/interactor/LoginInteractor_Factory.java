/*
 * Dagger factory for LoginInteractor. Each get() builds a new interactor from the ApiSever that
 * the provider hands out at that moment, so this class holds no instance.
 */
package com.ixvivel.adw.main.mvp.ui.login.interactor;

import com.ixvivel.adw.network.api.service.ApiSever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<ApiSever> apiSeverProvider;


  public LoginInteractor_Factory( Provider<ApiSever> apiSeverProvider) {
    this.apiSeverProvider = apiSeverProvider;
  }

  @Override
  public LoginInteractor get() {

    return new LoginInteractor( apiSeverProvider.get());
  }

  public static LoginInteractor_Factory create(Provider<ApiSever> apiSeverProvider) {
    return new LoginInteractor_Factory( apiSeverProvider);
  }


}

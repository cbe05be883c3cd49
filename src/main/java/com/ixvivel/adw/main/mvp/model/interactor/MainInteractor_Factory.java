/*
 * Creates a new MainInteractor on every get(), resolving the ApiSever from its provider at that
 * moment. The factory keeps no instance, and create() only wraps the constructor.
 */
package com.ixvivel.adw.main.mvp.model.interactor;

import com.ixvivel.adw.network.api.service.ApiSever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainInteractor_Factory implements Factory<MainInteractor> {
  private final Provider<ApiSever> apiSeverProvider;

  public MainInteractor_Factory(Provider<ApiSever> apiSeverProvider) {
    this.apiSeverProvider = apiSeverProvider;
  }

  @Override
  public MainInteractor get() {
    return new MainInteractor(apiSeverProvider.get());
  }

  public static MainInteractor_Factory create(Provider<ApiSever> apiSeverProvider) {
    return new MainInteractor_Factory(apiSeverProvider);
  }
}

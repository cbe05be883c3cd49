/*
 * Supplies the ApiSever instance to Dagger by asking AppModule.providesApiService for it, passing
 * a RetrofitHelper taken from its provider at request time. The instance path and the static path
 * both reject a null result.
 */
package com.ixvivel.adw.main.di.modul;

import com.ixvivel.adw.network.RetrofitHelper;
import com.ixvivel.adw.network.api.service.ApiSever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesApiServiceFactory implements Factory<ApiSever> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvidesApiServiceFactory(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ApiSever get() {
    // The RetrofitHelper is resolved first, then the module is called. Nothing is cached here, so
    // every get() calls the module again. A null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providesApiService(retrofitHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesApiServiceFactory create(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvidesApiServiceFactory(module, retrofitHelperProvider);
  }

  /**
   * Applies the same null check for a caller that already holds a RetrofitHelper and has no
   * Provider.
   */
  public static ApiSever proxyProvidesApiService(AppModule instance,
      RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNull(instance.providesApiService(retrofitHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

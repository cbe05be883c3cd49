/*
 * Builds the OkHttpClient for Dagger by passing a Cache, a CacheInterceptor and a CookiesManager,
 * each pulled from its own provider, to RetrofitModule.provideOkhttpClient. The factory stores
 * only the module and the three providers, so every get() resolves fresh arguments and calls the
 * module again. A null client is rejected on both paths.
 */
package com.ixvivel.adw.main.di.modul;

import com.ixvivel.adw.network.CacheInterceptor;
import com.ixvivel.adw.network.CookiesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<CacheInterceptor> cacheInterceptorProvider;

  private final Provider<CookiesManager> cookiesManagerProvider;

  public RetrofitModule_ProvideOkhttpClientFactory(RetrofitModule module,
      Provider<Cache> cacheProvider, Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<CookiesManager> cookiesManagerProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.cookiesManagerProvider = cookiesManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right in argument order: cache, then interceptor, then
    // cookies. An exception from any of them stops the call before the module runs.
    return Preconditions.checkNotNull(module.provideOkhttpClient(cacheProvider.get(), cacheInterceptorProvider.get(), cookiesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvideOkhttpClientFactory create(RetrofitModule module,
      Provider<Cache> cacheProvider, Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<CookiesManager> cookiesManagerProvider) {
    return new RetrofitModule_ProvideOkhttpClientFactory(module, cacheProvider, cacheInterceptorProvider, cookiesManagerProvider);
  }

  /**
   * For callers that already hold all three dependencies; applies the same non-null rule without
   * touching any Provider.
   */
  public static OkHttpClient proxyProvideOkhttpClient(RetrofitModule instance, Cache cache,
      CacheInterceptor cacheInterceptor, CookiesManager cookiesManager) {
    return Preconditions.checkNotNull(instance.provideOkhttpClient(cache, cacheInterceptor, cookiesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the CacheInterceptor by calling RetrofitModule.providesCacheInterceptor, which takes no
 * dependencies, so the factory holds only the module.
 */
package com.ixvivel.adw.main.di.modul;

import com.ixvivel.adw.network.CacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvidesCacheInterceptorFactory implements Factory<CacheInterceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvidesCacheInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public CacheInterceptor get() {
    // Calls the module on every get(), with no caching in this class; a null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesCacheInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvidesCacheInterceptorFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvidesCacheInterceptorFactory(module);
  }

  /**
   * Static form of the same checked call, for a caller holding the module directly.
   */
  public static CacheInterceptor proxyProvidesCacheInterceptor(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.providesCacheInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Factory for the OkHttp Cache: get() and the static proxy both call RetrofitModule.provideCache
 * and reject a null through Preconditions.checkNotNull.
 */
package com.ixvivel.adw.main.di.modul;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Cache;

/**
 * Supplies the HTTP Cache from RetrofitModule.provideCache, a new one on every get().
 */
public final class RetrofitModule_ProvideCacheFactory implements Factory<Cache> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideCacheFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvideCacheFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideCacheFactory(module);
  }

  /**
   * Static path for callers that hold the module itself; it ignores any factory's stored module
   * but applies the same null check.
   */
  public static Cache proxyProvideCache(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

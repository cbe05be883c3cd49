/*
 * Supplies the CookiesManager from RetrofitModule.providesCookies; with no dependencies to
 * resolve, only the module is kept.
 */
package com.ixvivel.adw.main.di.modul;

import com.ixvivel.adw.network.CookiesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvidesCookiesFactory implements Factory<CookiesManager> {
  private final RetrofitModule module;

  public RetrofitModule_ProvidesCookiesFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public CookiesManager get() {
    // Each get() calls the module again, so whether callers share one CookiesManager depends on
    // the module or on what wraps this factory; a null throws NullPointerException.
    return Preconditions.checkNotNull(module.providesCookies(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvidesCookiesFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvidesCookiesFactory(module);
  }

  public static CookiesManager proxyProvidesCookies(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.providesCookies(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

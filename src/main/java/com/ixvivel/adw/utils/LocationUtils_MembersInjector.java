/*
 * Gives LocationUtils its presenter for Dagger. Each injectMembers call asks the provider passed
 * to the constructor or to create for a MinePresenter. injectMPresenter then assigns it straight
 * to the protected field, which this class can reach because it shares the package.
 */
package com.ixvivel.adw.utils;

import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUtils_MembersInjector implements MembersInjector<LocationUtils> {
  private final Provider<MinePresenter> mPresenterProvider;

  public LocationUtils_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocationUtils> create(Provider<MinePresenter> mPresenterProvider) {
    return new LocationUtils_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocationUtils instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LocationUtils instance, MinePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Gives a MarketActivity its MainPresenter. injectMembers takes one presenter from the provider on
 * each call and passes it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 * create only wraps the provider.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketActivity_MembersInjector implements MembersInjector<MarketActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public MarketActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MarketActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new MarketActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MarketActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

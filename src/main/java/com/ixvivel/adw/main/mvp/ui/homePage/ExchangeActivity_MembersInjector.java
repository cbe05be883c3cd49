/*
 * Gives an ExchangeActivity its MainPresenter. injectMembers takes one presenter from the provider
 * on each call and passes it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 * The constructor and create only store the provider until injection runs.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeActivity_MembersInjector implements MembersInjector<ExchangeActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public ExchangeActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new ExchangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Supplies a WebviewActivity with its presenter. The constructor and create only keep the
 * provider, so nothing is fetched until injectMembers runs. Each injectMembers call takes a value
 * from the provider and stores it in mPresenter through the base activity's injector.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebviewActivity_MembersInjector implements MembersInjector<WebviewActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  public WebviewActivity_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebviewActivity> create(Provider<MinePresenter> mPresenterProvider) {
    return new WebviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Dagger members injector for AboutUsActivity: it keeps a MainPresenter provider and, on each
 * injectMembers call, gets a presenter from it and passes that presenter to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public AboutUsActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new AboutUsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // Provider.get runs once per injection. Whether two activities share one presenter depends on
    // the provider's scope, not on this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

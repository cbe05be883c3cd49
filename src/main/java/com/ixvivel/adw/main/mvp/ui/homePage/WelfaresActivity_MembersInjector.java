/*
 * Injects a MainPresenter into a WelfaresActivity. create wraps a Provider, and each injectMembers
 * call takes a presenter from it with get() and hands it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets mPresenter. Whether calls share a
 * presenter depends on how that Provider is scoped.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfaresActivity_MembersInjector
    implements MembersInjector<WelfaresActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public WelfaresActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WelfaresActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new WelfaresActivity_MembersInjector(mPresenterProvider);
  }


  @Override
  public void injectMembers(WelfaresActivity instance) {
    // Must run before refresh, which the activity calls from onResume and which uses mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }



}

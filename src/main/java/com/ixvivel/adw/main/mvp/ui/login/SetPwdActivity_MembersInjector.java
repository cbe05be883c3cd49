/*
 * Puts a presenter into a SetPwdActivity. The Provider is held from construction, and each
 * injectMembers call asks it for a MainPresenter and hands that to BaseActivity_MembersInjector to
 * set as the activity's mPresenter.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPwdActivity_MembersInjector implements MembersInjector<SetPwdActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public SetPwdActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetPwdActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new SetPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetPwdActivity instance) {
    // Whether each call yields a new presenter depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

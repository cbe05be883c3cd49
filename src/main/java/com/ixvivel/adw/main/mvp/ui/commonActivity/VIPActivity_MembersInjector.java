/*
 * Supplies VIPActivity's presenter. create wraps a Provider<MinePresenter>, and each injectMembers
 * call asks it for a presenter and passes that to BaseActivity's injector, which sets the
 * activity's mPresenter field.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPActivity_MembersInjector implements MembersInjector<VIPActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  public VIPActivity_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VIPActivity> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new VIPActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VIPActivity instance) {
    // Only mPresenter is set here; the view fields are bound separately.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

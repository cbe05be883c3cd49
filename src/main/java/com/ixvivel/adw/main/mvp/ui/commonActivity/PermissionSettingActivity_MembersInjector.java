/*
 * Dagger members injector for PermissionSettingActivity: each injectMembers call gets a
 * MainPresenter from the stored provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionSettingActivity_MembersInjector implements MembersInjector<PermissionSettingActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public PermissionSettingActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PermissionSettingActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new PermissionSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PermissionSettingActivity instance) {
    // A new get() call is made per injection, so whether the presenter is shared follows the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Dagger members injector for MineActivity. It fetches a MinePresenter from the provider on each
 * injectMembers call. It stores the presenter through
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter lands in the base activity's
 * mPresenter field.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineActivity_MembersInjector implements MembersInjector<MineActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  public MineActivity_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineActivity> create(Provider<MinePresenter> mPresenterProvider) {
    return new MineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

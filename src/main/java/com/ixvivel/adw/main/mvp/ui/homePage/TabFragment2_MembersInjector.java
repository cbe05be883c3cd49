/*
 * Injects a MainPresenter into a TabFragment2. create wraps a Provider, and each injectMembers
 * call takes a presenter from it with get() and hands it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets mPresenter. Whether calls share a
 * presenter depends on how that Provider is scoped.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragment2_MembersInjector
    implements MembersInjector<TabFragment2> {
  private final Provider<MainPresenter> mPresenterProvider;

  public TabFragment2_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabFragment2> create(Provider<MainPresenter> mPresenterProvider) {
    return new TabFragment2_MembersInjector(mPresenterProvider);
  }


  @Override
  public void injectMembers(TabFragment2 instance) {
    // Must run before the fragment's initEventAndData, which calls mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }



}

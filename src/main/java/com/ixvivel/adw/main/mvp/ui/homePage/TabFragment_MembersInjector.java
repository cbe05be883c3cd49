/*
 * Injects a MainPresenter into a TabFragment. create wraps a Provider, and each injectMembers call
 * takes a presenter from it with get() and hands it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets mPresenter. Whether calls share a
 * presenter depends on how that Provider is scoped.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragment_MembersInjector
    implements MembersInjector<TabFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public TabFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabFragment> create(Provider<MainPresenter> mPresenterProvider) {
    return new TabFragment_MembersInjector(mPresenterProvider);
  }


  @Override
  public void injectMembers(TabFragment instance) {
    // Must run before the fragment's initEventAndData, which calls mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }



}

/*
 * Gives a TimeManagerActivity its LoginPresenter. injectMembers takes one presenter from the
 * provider on each call and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. create and the constructor only store the
 * provider, so no presenter is obtained until injection runs.
 */
package com.ixvivel.adw.main.mvp.ui.control;

import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeManagerActivity_MembersInjector implements MembersInjector<TimeManagerActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public TimeManagerActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TimeManagerActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new TimeManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TimeManagerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Supplies SleepMusicActivity with its MusicPresenter: each injectMembers call takes one from the
 * provider and passes it to BaseActivity's injector, which sets the presenter field.
 */
package com.ixvivel.adw.main.mvp.ui.sleepMusic;

import com.ixvivel.adw.main.mvp.ui.base.BaseActivity_MembersInjector;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter.MusicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepMusicActivity_MembersInjector
    implements MembersInjector<SleepMusicActivity> {
  private final Provider<MusicPresenter> mPresenterProvider;

  public SleepMusicActivity_MembersInjector(Provider<MusicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SleepMusicActivity> create(
      Provider<MusicPresenter> mPresenterProvider) {
    return new SleepMusicActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Whether the presenter is new or shared depends on the provider's scope.
   */
  @Override
  public void injectMembers(SleepMusicActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

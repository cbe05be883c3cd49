/*
 * Dagger factory for MusicPresenter. get() builds a new instance with the no-argument constructor
 * on each call and then sets its interactor from the provider. create() and newMusicPresenter()
 * are the static ways to get a factory or a bare instance.
 */
package com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicPresenter_Factory implements Factory<MusicPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public MusicPresenter_Factory(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MusicPresenter get() {
    MusicPresenter instance = newMusicPresenter();
    // Injection follows construction, so the presenter's interactor stays null until this line
    // runs.
    MusicPresenter_MembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static MusicPresenter_Factory create(Provider<MainInteractor> interactorProvider) {
    return new MusicPresenter_Factory(interactorProvider);
  }

  public static MusicPresenter newMusicPresenter() {
    return new MusicPresenter();
  }
}

/*
 * Sets MusicPresenter's interactor field for Dagger. It works on an existing instance through
 * injectMembers, or directly through the static injectInteractor, which MusicPresenter_Factory
 * calls. The field has no access modifier, which is why this class sits in the presenter's
 * package.
 */
package com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPresenter_MembersInjector implements MembersInjector<MusicPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public MusicPresenter_MembersInjector(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<MusicPresenter> create(
      Provider<MainInteractor> interactorProvider) {
    return new MusicPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(MusicPresenter instance) {
    // Asks the provider for a value on every call; whether that is the same object each time
    // depends on the provider.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(MusicPresenter instance, MainInteractor interactor) {
    instance.interactor = interactor;
  }
}

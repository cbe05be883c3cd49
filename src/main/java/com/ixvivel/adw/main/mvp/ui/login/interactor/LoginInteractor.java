/*
 * Fetches weather data through the injected ApiSever and passes the result or error to a
 * caller-supplied delegate. The returned Disposable lets the caller cancel the request.
 */
package com.ixvivel.adw.main.mvp.ui.login.interactor;

import com.ixvivel.adw.main.mvp.model.entity.WeatherEntity;
import com.ixvivel.adw.network.IGetDataDelegate;
import com.ixvivel.adw.network.api.service.ApiSever;
import com.ixvivel.adw.utils.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LoginInteractor  {
  private ApiSever apiSever;

  @Inject
  public LoginInteractor( ApiSever apiSever) {
    this.apiSever = apiSever;
  }
  /**
   * The city argument is a fixed literal, so the caller cannot choose it. Only the delegate
   * decides what happens with the result.
   */
  public Disposable getWeatherInfo( final IGetDataDelegate<WeatherEntity> iGetDataDelegate) {

    // A value goes to getDataSuccess and a failure goes to getDataError. The caller should keep
    // the returned Disposable so it can cancel the request.
    return  apiSever.getTitles("北京")
            .compose(RxUtil.<WeatherEntity>background()).subscribe(new Consumer<WeatherEntity>() {
              @Override
              public void accept(WeatherEntity weatherEntity) throws Exception {
                  iGetDataDelegate.getDataSuccess(weatherEntity);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                  iGetDataDelegate.getDataError(throwable);
              }
            });

  }
}

/*
 * Application-wide graph built from AppModule and RetrofitModule; it exposes only the API service
 * and Context, which ActivityComponent and FragmentComponent draw on.
 */
package com.ixvivel.adw.main.di.component;

import android.content.Context;

import com.ixvivel.adw.main.di.modul.AppModule;
import com.ixvivel.adw.main.di.modul.RetrofitModule;
import com.ixvivel.adw.network.api.service.ApiSever;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, RetrofitModule.class})
        public interface AppComponent {
    ApiSever getApiServices();

    Context getContext();
}

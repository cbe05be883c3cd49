/*
 * Dagger module that exposes the App given to its constructor as the singleton Context, and
 * returns the ApiSever taken from an injected RetrofitHelper each time one is requested.
 */
package com.ixvivel.adw.main.di.modul;

import android.content.Context;

import com.ixvivel.adw.App;
import com.ixvivel.adw.network.RetrofitHelper;
import com.ixvivel.adw.network.api.service.ApiSever;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context providesContext() {
        return application;
    }

    @Provides
    ApiSever providesApiService(RetrofitHelper retrofitHelper) {
        return retrofitHelper.getApiSever();
    }
}

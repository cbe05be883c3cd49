/*
 * Factory that builds a new RetrofitHelper on each get call, taking the OkHttpClient from the
 * supplied provider at that moment.
 */
package com.ixvivel.adw.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
    private final Provider<OkHttpClient> clientProvider;

    public RetrofitHelper_Factory(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public RetrofitHelper get() {
        // There is no caching here, so each call also builds a new Retrofit proxy.
        return new RetrofitHelper(clientProvider.get());
    }

    public static RetrofitHelper_Factory create(Provider<OkHttpClient> clientProvider) {
        return new RetrofitHelper_Factory(clientProvider);
    }
}

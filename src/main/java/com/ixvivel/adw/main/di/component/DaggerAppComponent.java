/*
 * Implements AppComponent on top of AppModule and RetrofitModule. The Context is memoized once per
 * component through DoubleCheck, while each getApiServices call rebuilds the HTTP stack. It asks
 * RetrofitModule for a cache, a cache interceptor and cookies, builds an OkHttpClient from them,
 * wraps that client in a RetrofitHelper, and hands the helper to AppModule to produce the API
 * service. Both modules must be supplied to the Builder before build().
 */
package com.ixvivel.adw.main.di.component;

import android.content.Context;

import com.ixvivel.adw.main.di.modul.AppModule;
import com.ixvivel.adw.main.di.modul.AppModule_ProvidesApiServiceFactory;
import com.ixvivel.adw.main.di.modul.AppModule_ProvidesContextFactory;
import com.ixvivel.adw.main.di.modul.RetrofitModule;
import com.ixvivel.adw.main.di.modul.RetrofitModule_ProvideCacheFactory;
import com.ixvivel.adw.main.di.modul.RetrofitModule_ProvideOkhttpClientFactory;
import com.ixvivel.adw.main.di.modul.RetrofitModule_ProvidesCacheInterceptorFactory;
import com.ixvivel.adw.main.di.modul.RetrofitModule_ProvidesCookiesFactory;
import com.ixvivel.adw.network.RetrofitHelper;
import com.ixvivel.adw.network.api.service.ApiSever;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wrapped in DoubleCheck, so AppModule's context provider method runs at most once and later
     * getContext calls return the same object.
     */
    private Provider<Context> providesContextProvider;

    private AppModule appModule;

    private RetrofitModule retrofitModule;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs all four RetrofitModule provider methods on every call; the cache, the interceptor and
     * the cookies are passed to the client method in that order.
     */
    private OkHttpClient getOkHttpClient() {
        return RetrofitModule_ProvideOkhttpClientFactory.proxyProvideOkhttpClient(
                retrofitModule,
                RetrofitModule_ProvideCacheFactory.proxyProvideCache(retrofitModule),
                RetrofitModule_ProvidesCacheInterceptorFactory.proxyProvidesCacheInterceptor(
                        retrofitModule),
                RetrofitModule_ProvidesCookiesFactory.proxyProvidesCookies(retrofitModule));
    }

    /**
     * A new helper on each call, around the client built just for it.
     */
    private RetrofitHelper getRetrofitHelper() {
        return new RetrofitHelper(getOkHttpClient());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Only the Context gets a memoizing provider; the modules are kept as plain references and
        // called directly on each request.
        this.providesContextProvider =
                DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));
        this.appModule = builder.appModule;
        this.retrofitModule = builder.retrofitModule;
    }

    @Override
    public Context getContext() {
        return providesContextProvider.get();
    }

    /**
     * Each call produces the API service from AppModule using a freshly built RetrofitHelper, so
     * callers such as getMainInteractor never share one through this component.
     */
    @Override
    public ApiSever getApiServices() {
        return AppModule_ProvidesApiServiceFactory.proxyProvidesApiService(
                appModule, getRetrofitHelper());
    }

    public static final class Builder {
        private AppModule appModule;

        private RetrofitModule retrofitModule;

        private Builder() {
        }

        /**
         * Both modules are required; AppModule is checked first, and each missing one is reported
         * by its class name.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (retrofitModule == null) {
                throw new IllegalStateException(RetrofitModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Null is rejected at once; a later call replaces the stored module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Same contract as appModule(...): null is rejected and a later call overwrites.
         */
        public Builder retrofitModule(RetrofitModule retrofitModule) {
            this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
            return this;
        }
    }
}

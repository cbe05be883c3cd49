/*
 * Dagger module that assembles the OkHttpClient: a 10 MiB disk cache under the app cache
 * directory, an application interceptor that adds cookies, a network-level CacheInterceptor, a
 * CookiesManager cookie jar, and 15-second connect and read timeouts. None of its providers
 * carries a scope annotation.
 */
package com.ixvivel.adw.main.di.modul;

import com.ixvivel.adw.App;
import com.ixvivel.adw.network.AddCookiesInterceptor;
import com.ixvivel.adw.network.CacheInterceptor;
import com.ixvivel.adw.network.CookiesManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

@Module
public class RetrofitModule {

    @Provides
    Cache provideCache() {
        // 10 * 1024 * 1024 = 10,485,760 bytes; App.getInstance() must already be set by
        // App.onCreate, or this call fails.
        return new Cache(new File(App.getInstance().getCacheDir(), "httpCache"), 10 * 1024 * 1024);
    }

    @Provides
    CacheInterceptor providesCacheInterceptor() {
        return new CacheInterceptor();
    }

    @Provides
    CookiesManager providesCookies() {
        return new CookiesManager();
    }

    @Provides
    OkHttpClient provideOkhttpClient(Cache cache, CacheInterceptor cacheInterceptor, CookiesManager cookiesManager) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new AddCookiesInterceptor())
                .addNetworkInterceptor(cacheInterceptor)
                .cookieJar(cookiesManager)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}

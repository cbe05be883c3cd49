/*
 * Builds the Retrofit proxy for ApiSever once, in the constructor, on top of an injected
 * OkHttpClient, and hands out that same proxy through getApiSever.
 */
package com.ixvivel.adw.network;

import com.ixvivel.adw.network.api.service.ApiSever;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private OkHttpClient client;
    private ApiSever apiSever;
    @Inject
    public RetrofitHelper(OkHttpClient client) {
        this.client = client;
        // init must run after client is assigned, because getApiService passes that client to
        // Retrofit.
        init();
    }
    //初始化ApiSever
    private void init(){
        // The base URL comes from the adw.api system property, with a built-in default when the
        // property is unset.
        apiSever = getApiService(System.getProperty("adw.api", "http://api.example"), ApiSever.class);
    }
    private <T> T getApiService(String baseUrl,Class<T> service){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
    public ApiSever getApiSever(){
        return apiSever;
    }

}

/*
 * Adds session and device headers to every request that passes through the OkHttp chain. The saved
 * login token is read from shared preferences under "token" and sent as a JSESSIONID cookie,
 * together with the device's Android ID and build brand.
 */
package com.ixvivel.adw.network;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ixvivel.adw.App;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Requests are immutable, so the headers go on a builder copied from the original request.
        Request.Builder builder = chain.request().newBuilder();
        String token = SharedPreferencesUtil.getString(App.getInstance(), "token", "");
        if (token != null) {
            builder.addHeader("Cookie", "JSESSIONID=" + token);
            builder.addHeader("IMECode", Settings.System.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
            Log.i("SettingsTest",Settings.System.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
            builder.addHeader("deviceName", Build.BRAND);
            Log.v("OkHttp", "Adding Header: Cookie");
        }

        // The rebuilt request goes to the next interceptor or the network, and that response is
        // returned unchanged.
        return chain.proceed(builder.build());
    }
}

/*
 * Fetches the request URL with a plain OkHttp GET, gives the body (or the error text) to the
 * listener on the main thread, and shows the returned UIData in a system AlertDialog. The library
 * shows its own update dialog and downloads the APK itself with progress, but in this stub the
 * button only opens the download URL with ACTION_VIEW.
 */
package com.allenliu.versionchecklib.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the versionchecklib update checker (not served by any registry here): an HTTP GET
 * of the request URL on OkHttp's background thread; the listener is called on the main thread
 * with the body (or the failure); the UIData it returns is shown in an AlertDialog whose button
 * opens the download URL (ACTION_VIEW).
 */
public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public static class RequestVersionBuilder {
        private String requestUrl;
        private RequestVersionListener listener;

        public RequestVersionBuilder setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        public RequestVersionBuilder request(RequestVersionListener listener) {
            this.listener = listener;
            return this;
        }

        public void executeMission(final Context context) {
            final Handler main = new Handler(Looper.getMainLooper());
            new OkHttpClient().newCall(new Request.Builder().url(requestUrl).get().build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> listener.onRequestVersionFailure(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final boolean ok = response.isSuccessful();
                    final String text = ok ? response.body().string() : "HTTP " + response.code();
                    response.close();
                    main.post(() -> {
                        if (!ok) {
                            listener.onRequestVersionFailure(text);
                            return;
                        }
                        UIData data = listener.onRequestVersionSuccess(text);
                        if (data != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                            showDialog(context, data);
                        }
                    });
                }
            });
        }

        private void showDialog(final Context context, final UIData data) {
            new AlertDialog.Builder(context)
                    .setTitle(data.getTitle())
                    .setMessage(data.getContent())
                    .setPositiveButton("立即下载", (dialog, which) ->
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl()))))
                    .show();
        }
    }
}

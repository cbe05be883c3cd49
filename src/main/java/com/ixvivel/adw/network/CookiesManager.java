/*
 * In-memory cookie jar keyed by the exact host name. Cookies are lost when the process ends and
 * are not shared between a domain and its subdomains. saveFromResponse merges new cookies into the
 * ones stored for the host, and loadForRequest returns only unexpired ones; both methods lock the
 * jar.
 */
package com.ixvivel.adw.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 按域名保存服务器下发的Cookie，请求时带回
 */
public class CookiesManager implements CookieJar {
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> saved = new ArrayList<>();
        // Starts from loadForRequest, so expired cookies are dropped while saving. An incoming
        // cookie replaces any stored one with the same name, whatever its path; for example,
        // stored a=1, b=2 plus incoming a=3 gives b=2, a=3.
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                replaced |= cookie.name().equals(old.name());
            }
            if (!replaced) saved.add(old);
        }
        saved.addAll(cookies);
        cookieStore.put(url.host(), saved);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<>();
        List<Cookie> cookies = cookieStore.get(url.host());
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // The check runs against the current time on every call, so a cookie stops being
                // sent as soon as it expires.
                if (cookie.expiresAt() > System.currentTimeMillis()) valid.add(cookie);
            }
        }
        return valid;
    }
}

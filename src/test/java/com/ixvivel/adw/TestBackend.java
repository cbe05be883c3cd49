package com.ixvivel.adw;

import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.ixvivel.adw.main.mvp.ui.base.Constant;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.network.api.service.ApiSever;
import com.ixvivel.adw.server.BackendServer;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;

/**
 * Test rule: the backend replacement in-process, the app pointed at it through adw.api, and the
 * device id Robolectric leaves unset. loginAs saves a member's login the way LoginActivity does.
 * ButterKnife's click debouncer is static: a click that an earlier test left pending would make
 * this test's first click be ignored, so it is re-enabled first.
 */
public class TestBackend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = new BackendServer(0).start();
        System.setProperty("adw.api", server.url());
        App app = ApplicationProvider.getApplicationContext();
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("adw.api");
    }

    public ApiSever api() {
        return App.getInstance().getAppComponent().getApiServices();
    }

    /** Registers the phone with the password 123456 through the app's ApiSever. */
    public void register(String phone) {
        api().sendCode(phone, "1").blockingFirst();
        Map<String, String> params = new HashMap<>();
        params.put("mobilePhone", phone);
        params.put("password", "123456");
        params.put("verificationCode", server.lastCode(phone));
        api().register(params).blockingFirst();
    }

    /** A registered, logged-in member (a VIP for vipDays > 0), saved as LOGIN_INFO and token. */
    public LoginBean loginAs(String phone, int vipDays) {
        register(phone);
        if (vipDays > 0) server.makeVip(phone, vipDays);
        LoginBean login = api().login(phone, "123456").blockingFirst();
        login.setPhoneNum(phone);
        login.setPwd("123456");
        SharedPreferencesUtil.setString(App.getInstance(), "token", login.getData().getToken());
        SharedPreferencesUtil.setBean(Constant.LOGIN_INFO, login);
        return login;
    }
}

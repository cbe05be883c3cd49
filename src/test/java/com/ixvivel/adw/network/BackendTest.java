package com.ixvivel.adw.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.test.core.app.ApplicationProvider;

import com.ixvivel.adw.App;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.mine.bean.RechargeInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.VIPEntity;
import com.ixvivel.adw.network.api.service.ApiSever;
import com.ixvivel.adw.server.BackendServer;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiSever, taken from the app's own Dagger graph, against the in-process stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private static final String PHONE = "13800138000";

    @Rule
    public TestBackend backend = new TestBackend();

    private BackendServer server;
    private ApiSever api;
    private App app;

    @Before
    public void setUp() {
        server = backend.server;
        app = ApplicationProvider.getApplicationContext();
        api = backend.api();
    }

    private RegisterBean register(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobilePhone", PHONE);
        params.put("password", "123456");
        params.put("verificationCode", code);
        return api.register(params).blockingFirst();
    }

    private String sendCode() {
        assertEquals(0, api.sendCode(PHONE, "").blockingFirst().getStatus());
        return server.lastCode(PHONE);
    }

    @Test
    public void registerWithSentCodeThenLogIn() {
        assertEquals(0, register(sendCode()).getStatus());
        LoginBean login = api.login(PHONE, "123456").blockingFirst();
        assertEquals("登录成功", login.getMessage());
        assertFalse(login.getData().getToken().isEmpty());
        assertEquals(0, login.getData().getMemberRankStatus());
    }

    @Test
    public void wrongCodeAndWrongPasswordFail() {
        RegisterBean wrongCode = register(sendCode() + "0");
        assertEquals(1, wrongCode.getStatus());
        assertEquals("验证码错误", wrongCode.getMessage());
        assertEquals(0, register(server.lastCode(PHONE)).getStatus());
        LoginBean login = api.login(PHONE, "654321").blockingFirst();
        assertEquals(1, login.getStatus());
        assertEquals("密码错误", login.getMessage());
    }

    @Test
    public void rechargeOrderStaysUnpaid() {
        register(sendCode());
        SharedPreferencesUtil.setString(app, "token", api.login(PHONE, "123456").blockingFirst().getData().getToken());
        VIPEntity plans = api.getVipInfo().blockingFirst();
        RechargeInfoEntity order = api.onlineRecharge(1, 2, plans.getData().getList().get(0).getId()).blockingFirst();
        assertEquals(0, order.getStatus());
        assertFalse(order.getData().getPaymentInfo().getPrepayid().isEmpty());
        assertEquals(0, api.sendPayStatus(order.getData().getPaymentId()).blockingFirst().getData().getPayStatus());
        assertEquals(0, api.login(PHONE, "123456").blockingFirst().getData().getMemberRankStatus());
    }
}

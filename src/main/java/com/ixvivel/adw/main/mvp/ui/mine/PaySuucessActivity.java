/*
 * Payment success page: on creation it shows its layout, posts a PaySuccessful event on the
 * default EventBus, and closes when the next button is tapped.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivel.adw.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功页，通知首页重新登录以刷新会员状态
 */
public class PaySuucessActivity extends AppCompatActivity {

    /**
     * 支付成功事件，MainActivity订阅
     */
    public static class PaySuccessful {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Posted from onCreate, so the event fires again whenever the activity is recreated, for
        // example after rotation.
        EventBus.getDefault().post(new PaySuccessful());
        findViewById(R.id.next).setOnClickListener(v -> finish());
    }
}

/*
 * Shows the registration success screen and counts down three seconds on the next button. When the
 * countdown ends, it saves UserInfoBean.phoneNum as JSON under "userInfo", finishes the activities
 * ActivityCollectorUtil tracks and opens WelComeActivity.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivel.adw.R;
import com.ixvivel.adw.WelComeActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoBean;
import com.ixvivel.adw.utils.ActivityCollectorUtil;
import com.ixvivel.adw.utils.GsonUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 注册成功
 */
public class RegisterSuccessfulActivity extends AppCompatActivity {

    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.stateColor));
        setContentView(R.layout.activity_register_successful);

        nextButton = findViewById(R.id.next);
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 is integer division, so 2500 ms left shows
                // "进入首页(2S)".
                nextButton.setText("进入首页(" + millisUntilFinished / 1000 + "S)");
            }

            @Override
            public void onFinish() {
                // Runs once, when the 3000 ms timer ends; the saved phone is whatever
                // LoginActivity.nextAction last stored in the static field.
                SharedPreferencesUtil.setString(RegisterSuccessfulActivity.this,"userInfo", GsonUtils.beanToJson(UserInfoBean.phoneNum));
                ActivityCollectorUtil.finishAllActivity();
                startActivity(new Intent(RegisterSuccessfulActivity.this,WelComeActivity.class));
            }
        }.start();
    }
}

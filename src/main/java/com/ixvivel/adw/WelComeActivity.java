/*
 * Launch screen with no layout of its own: it starts MainActivity and finishes at once, so Back
 * from MainActivity does not return here.
 */
package com.ixvivel.adw;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 启动页：打开首页后关闭自己
 */
public class WelComeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

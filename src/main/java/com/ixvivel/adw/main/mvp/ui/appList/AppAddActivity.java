/*
 * Empty screen that only sets the activity_app_add layout when it is created, with no views wired
 * and no state kept.
 */
package com.ixvivel.adw.main.mvp.ui.appList;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivel.adw.R;

public class AppAddActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_add);
    }
}

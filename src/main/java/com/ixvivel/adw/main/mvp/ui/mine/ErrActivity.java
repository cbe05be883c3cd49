/*
 * Static screen that shows the activity_err layout and closes itself when the back view is tapped.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivel.adw.R;

public class ErrActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_err);
        // finish() only pops this activity and returns the user to whatever screen opened it.
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
    }
}

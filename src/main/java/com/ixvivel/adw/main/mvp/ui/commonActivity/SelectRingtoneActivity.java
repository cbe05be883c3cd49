/*
 * Lets the user pick one of three alarm sounds. On creation it reads the saved ringtone type from
 * shared preferences and checks the matching radio button. Each later change plays a preview with
 * AudioPlayerUtils, shows a toast and saves the new type under MonitorConstant.RINGTONE_TYPE. It
 * extends ComponentActivity rather than BaseActivity, so it sets up its own title bar. It stops
 * playback in onPause and onDestroy.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.utils.AudioPlayerUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

public class SelectRingtoneActivity extends ComponentActivity {

    /**
     * The chosen type, saved on every check change, using the mapping b1 to 0, b2 to 1 and b3 to
     * 2.
     */
    private int ringtoneType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor));
        setContentView(R.layout.select_ringtone_activity);
        RadioGroup selectGroup = findViewById(R.id.radio_group);
        int type = SharedPreferencesUtil.getInt(App.getInstance(), MonitorConstant.RINGTONE_TYPE, 0);
        // A stored value outside 0 to 2 leaves no button checked.
        switch (type) {
            case 0:
                // check() runs before the listener is attached, so restoring the saved choice
                // neither plays a sound nor rewrites the preference.
                selectGroup.check(R.id.b1);
                break;
            case 1:
                selectGroup.check(R.id.b2);
                break;
            case 2:
                selectGroup.check(R.id.b3);
                break;
            default:
                break;
        }
        selectGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // An id outside b1 to b3 leaves ringtoneType unchanged, so the previous value is saved
            // again.
            switch (i) {
                case R.id.b1:
                    ToastUtil.showToast(this, "警报1");
                    AudioPlayerUtils.player(this, 0);
                    ringtoneType = 0;
                    break;
                case R.id.b2:
                    ToastUtil.showToast(this, "警报2");
                    AudioPlayerUtils.player(this, 1);
                    ringtoneType = 1;
                    break;
                case R.id.b3:
                    ToastUtil.showToast(this, "警报3");
                    AudioPlayerUtils.player(this, 2);
                    ringtoneType = 2;
                    break;
            }
            // Saved on every change, with no confirm step, so the last button tapped is what is
            // kept.
            SharedPreferencesUtil.setInt(App.getInstance(), MonitorConstant.RINGTONE_TYPE, ringtoneType);
        });
        initToolbar();
    }

    protected void initToolbar() {
        TextView title = findViewById(R.id.title_text);
        // If the layout has no title text view, the method returns early and the back button is
        // not set up either.
        if (title == null) {
            return;
        }
        title.setText("选择报警铃声");
        showBackImg(true);
    }

    protected void showBackImg(boolean isShow) {
        View imgBack = findViewById(R.id.title_back);
        if (isShow) {
            imgBack.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(View.GONE);
        }

        // The listener is attached even when the back view is hidden.
        imgBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview once the screen leaves the foreground; onDestroy stops it again in
        // case the screen closes.
        AudioPlayerUtils.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerUtils.stop();
    }
}

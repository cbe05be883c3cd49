/*
 * Shows the alarm screen while MonitorConstant.isWarning is set and finishes at once otherwise.
 * When shown, it plays the ringtone type stored in preferences, vibrates, lists the monitoring
 * history and starts a thread that each second has the main-thread Handler refresh the clock and
 * date. The screen ends through its close button, which sets a snooze deadline, clears both
 * warning flags and stops sound and vibration, or through an Event.closeWarn from EventBus. The
 * back button is ignored.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.adapter.HistoryAdapter;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.monitor.MonitorUtils;
import com.ixvivel.adw.service.Event;
import com.ixvivel.adw.utils.AudioPlayerUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.TimeUtils;
import com.ixvivel.adw.utils.ToastUtil;
import com.ixvivel.adw.utils.VibrateUtils;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarnActivity extends AppCompatActivity {

    /**
     * Created when the activity is built on the main thread, so messages from TimeThread are
     * handled there, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgKey1) {
                time.setText(TimeUtils.getCurrentTime());
                date.setText(TimeUtils.getDate());
            }
        }
    };

    private static final int msgKey1 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor)); //顶部颜色
        setContentView(R.layout.activity_warn);
        // Registering before the isWarning check keeps it paired with the unregister in onDestroy,
        // which also runs after the early finish.
        EventBus.getDefault().register(this);
        historyRc = findViewById(R.id.rc_history);
        time = findViewById(R.id.time);
        date = findViewById(R.id.date);
        Log.d("WarnActivity", Log.getStackTraceString(new Throwable()));
        // An already-cleared warning closes the screen without ringing.
        if (!MonitorConstant.isWarning) {
            finish();
            return;
        }
        findViewById(R.id.close_warn).setOnClickListener(view -> {
            // Stores now plus delayTime as warnDelayTime, in milliseconds as currentTimeMillis
            // gives them.
            MonitorConstant.warnDelayTime = System.currentTimeMillis() + MonitorConstant.delayTime;
            MainActivity.warnStatues = false;
            AudioPlayerUtils.stop();
            VibrateUtils.virateCancle();
            ToastUtil.showToast(WarnActivity.this, "解除报警后，5分钟内不会重复报警！");
            MonitorConstant.isWarning = false;
            finish();
        });
        initAdapter();
        warning();
        new TimeThread().start();
    }

    private void initAdapter() {
        HistoryAdapter adapter = new HistoryAdapter(this);
        historyRc.setAdapter(adapter);
        historyRc.setLayoutManager(new LinearLayoutManager(this));
        adapter.setData(MonitorUtils.getHistory());
    }

    private void warning() {
        // Falls back to type 0 when no ringtone was saved.
        int ringtone_type = SharedPreferencesUtil.getInt(App.getInstance(), MonitorConstant.RINGTONE_TYPE, 0);
        AudioPlayerUtils.player(this, ringtone_type);
        VibrateUtils.vibrate(MonitorConstant.vibrateTime);
    }


    TextView date;
    RecyclerView historyRc;
    TextView time;

    private boolean threadStatues = true;

    /**
     * Sleeps one second, then posts msgKey1. The do-while gives at least one tick, and the loop
     * ends at the first check after onDestroy clears threadStatues. An interrupt is only logged
     * and the loop goes on.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (threadStatues);
        }
    }

    /**
     * Left empty so the back button does not close the alarm.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        threadStatues = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; WarnVIew's close button posts this event. It stops sound and
     * vibration, then finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(Event.closeWarn event) {
        AudioPlayerUtils.stop();
        VibrateUtils.virateCancle();
        finish();
    }
}

/*
 * Builds the same alarm layout as a detached View for callers that fetch it through getView. The
 * constructor inflates it with the application context, fills the history list, starts the stored
 * ringtone and vibration, and starts a thread that each second has the Handler refresh the clock
 * and date. The close button sets the snooze deadline, clears MainActivity.warnStatues, stops
 * sound and vibration, and posts Event.closeWarn, which WarnActivity handles by finishing. This
 * class never removes the view from its parent.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.ixvivel.adw.utils.VibrateUtils;

import org.greenrobot.eventbus.EventBus;

public class WarnVIew {


    private View view;

    /**
     * The no-argument Handler binds to the constructing thread's Looper. WarnVIew must therefore
     * be built on a thread that has one, and the clock text is set on that thread; the main thread
     * meets both needs.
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

    public WarnVIew() {
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(App.getInstance()).inflate(R.layout.activity_warn, null);
        historyRc = view.findViewById(R.id.rc_history);
        time = view.findViewById(R.id.time);
        date = view.findViewById(R.id.date);
        view.findViewById(R.id.close_warn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same snooze deadline as in WarnActivity: now plus delayTime, in milliseconds.
                MonitorConstant.warnDelayTime = System.currentTimeMillis()+MonitorConstant.delayTime;
                MainActivity.warnStatues = false;
                AudioPlayerUtils.stop();
                VibrateUtils.virateCancle();
                // Posting lets a registered WarnActivity stop its own sound and finish.
                EventBus.getDefault().post(new Event.closeWarn());
            }
        });
        initAdapter();
        warning();
        new TimeThread().start();
    }

    private void initAdapter() {
        HistoryAdapter adapter = new HistoryAdapter(App.getInstance());
        historyRc.setAdapter(adapter);
        historyRc.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        adapter.setData(MonitorUtils.getHistory());
    }

    private void warning() {
        int ringtone_type = SharedPreferencesUtil.getInt(App.getInstance(), MonitorConstant.RINGTONE_TYPE, 0);
        AudioPlayerUtils.player(App.getInstance(), ringtone_type);
        VibrateUtils.vibrate(MonitorConstant.vibrateTime);
    }


    TextView date;
    RecyclerView historyRc;
    TextView time;

    public boolean threadStatues = true;

    /**
     * Unlike WarnActivity's thread, this loop checks MainActivity.warnStatues. It runs at least
     * once and ends at the first check after that flag is false, which the close buttons here and
     * in WarnActivity set.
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
            } while (MainActivity.warnStatues);
        }
    }


    public View getView() {
        return view;
    }
}

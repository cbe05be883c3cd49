/*
 * Lets the user choose when a protection period applies and stores the choice as one string under
 * the "time" preference. The string is "00:00-24:00" when the full-day switch time1 is on,
 * "start-end" from the two TextViews when the custom switch time2 is on, and an empty string when
 * neither is on. initData restores the switches and times from that string. initView then adds
 * click listeners that switch the other switch off, and checked-change listeners that write the
 * preference. Tapping a start or end row opens a time picker and switches time2 off, so a changed
 * range is saved only when time2 is turned on again.
 */
package com.ixvivel.adw.main.mvp.ui.control;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.model.LoginContract;
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.TimePickerUtils;

import java.util.Calendar;
import java.util.Locale;

public class TimeManagerActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    /**
     * Full-day switch; while it is on, the preference holds the fixed whole-day range.
     */
    @BindView(R.id.time1_sc)
    Switch time1;
    /**
     * Custom-range switch; turning it on saves the start and end texts shown at that moment.
     */
    @BindView(R.id.time2_sc)
    Switch time2;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;

    @Override
    protected void initInject(ActivityComponent activityComponent) {

        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_manager;
    }

    @Override
    protected void initEventAndData() {
        // initData runs first, so restoring the checked states writes nothing back.
        initData();
        initView();
    }

    private void initData() {

        String time = SharedPreferencesUtil.getString(App.getInstance(),"time","");
        if (TextUtils.isEmpty(time)) {

            time1.setChecked(false);
            time2.setChecked(false);
        }else {
            if (time.equals("00:00-24:00")){
                time1.setChecked(true);
                time2.setChecked(false);
            }else {
                time1.setChecked(false);
                time2.setChecked(true);
                // Example: a stored "08:00-22:00" splits into "08:00" for the start TextView and
                // "22:00" for the end TextView.
                String[] timeS = time.split("-");



                tv_startTime.setText(timeS[0]);
                tv_endTime.setText(timeS[1]);

            }
        }
    }

    private void initView() {
        // Runs after the switch has toggled and after its checked-change listener. Whatever the
        // earlier states were, time2 is unchecked after any click on time1, and time2's click
        // listener does the same for time1.
        time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time1.isChecked()) {
                    time2.setChecked(false);
                }
                if (time2.isChecked()) {
                    time2.setChecked(false);
                }
            }
        });
        time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time2.isChecked()) {
                    time1.setChecked(false);
                }
                if (time1.isChecked()) {
                    time1.setChecked(false);
                }
            }
        });
        time1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferencesUtil.setString(App.getInstance(),"time","00:00-24:00");
            } else {

                // Turning time1 off while time2 is on keeps the value time2 wrote. For example,
                // clicking time2 on saves the custom range first, then time2's click listener
                // unchecks time1, and this branch returns. The preference is cleared only when
                // both switches are off.
                if (time2.isChecked()) {
                    return;
                }else
                    SharedPreferencesUtil.setString(App.getInstance(),"time","");
            }
        });
        time2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Builds the value from the TextViews as they read now, e.g. "09:30" and "18:00"
                // give "09:30-18:00".
                SharedPreferencesUtil.setString(App.getInstance(),"time",tv_startTime.getText()+"-"+tv_endTime.getText());
            } else {

                if (time1.isChecked()) {
                    return;
                }else
                    SharedPreferencesUtil.setString(App.getInstance(),"time","");
            }
        });
    }

    /**
     * Both rows open a picker that writes into the matching TextView and then uncheck time2.
     * Unless time1 is on, time2's listener then clears the preference, and the new times are
     * stored only when time2 is switched on again.
     */
    @OnClick({R.id.startTime, R.id.enTime})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.enTime:
                //结束时间
                Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
                TimePickerUtils.showTimePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, findViewById(R.id.tv_endTime), endCalendar);
                time2.setChecked(false);
                break;
            case R.id.startTime:
                //开始时间
                Calendar startCalendar = Calendar.getInstance(Locale.CHINA);
                TimePickerUtils.showTimePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, findViewById(R.id.tv_startTime), startCalendar);
                time2.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected String setTitle() {
        return "保护时间";
    }

    /**
     * The contract callbacks do nothing; this screen keeps its state in the switches, the two
     * TextViews and the "time" preference.
     */
    @Override
    public void error(Throwable throwable) {

    }

    @Override
    public void showContent(BaseEntity entity) {

    }

    @Override
    public void showContent(Object o) {

    }
}

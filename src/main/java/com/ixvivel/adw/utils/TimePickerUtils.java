/*
 * Shows a date or time picker dialog preset from the given Calendar and writes the chosen value as
 * text into the given TextView from the dialog callback; neither helper returns a value, and the
 * TextView is updated only when the user confirms a choice.
 */
package com.ixvivel.adw.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期/时间选择对话框工具类
 */
public class TimePickerUtils {

    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(activity,themeResId, new DatePickerDialog.OnDateSetListener() {
            // 绑定监听器
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int day) {
                // The picker's month is zero-based, so one is added before display, e.g. month
                // index 0 is shown as 1.
                tv.setText("您选择了：" + year + "年" + (month + 1) + "月" + day + "日");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The initial hour is read with HOUR_OF_DAY (0 to 23) and the dialog is created in 24-hour
     * mode by the final argument, so the preset and the displayed clock agree.
     */
    public static void showTimePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个TimePickerDialog对话框实例，并将它显示出来
        new TimePickerDialog(activity, themeResId, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int hour, int minute) {
                // Two digits each, so 9 and 5 show as 09:05.
                tv.setText(String.format("%02d:%02d", hour, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

}

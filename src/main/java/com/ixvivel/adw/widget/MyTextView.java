/*
 * Adds nothing to AppCompatTextView; the (Context, AttributeSet) constructor lets layouts inflate
 * it from XML.
 */
package com.ixvivel.adw.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 首页保护状态文字（warn_des）
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

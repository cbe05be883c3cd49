/*
 * Once the finger's travel since ACTION_DOWN exceeds the system touch slop, the view moves by that
 * travel, clamped to the parent's bounds. A gesture that never crosses the slop ends in
 * performClick on ACTION_UP. isDrag is reset on each down and, once set, stays set for the rest of
 * the gesture.
 */
package com.ixvivel.adw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不超出父布局），未拖动的点按仍作为点击
 */
public class DragFloatActionButton extends AppCompatImageView {
    private final int touchSlop;
    private float downX, downY;
    private float startX, startY;
    private boolean isDrag;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-relative coordinates under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                isDrag = false;
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!isDrag && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                isDrag = true;
                setPressed(false);
                View parent = (View) getParent();
                // Example: parent 1080 wide, button 150, startX 1000, dx 200 gives min(1200, 930)
                // = 930, so the button stops flush with the right edge.
                setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Returning true for every action keeps the following move and up events coming to this
        // view.
        return true;
    }
}

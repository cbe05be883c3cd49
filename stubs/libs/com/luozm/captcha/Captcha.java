/*
 * Draws the picture with a gap, moves the piece as the finger drags, and judges the release
 * against the gap, reporting through CaptchaListener. Unlike the library, this stub reads none of
 * the library's own XML attributes, such as its failure limit, so the limit is fixed at three here
 * and the drag bar is always shown.
 */
package com.luozm.captcha;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Stand-in for the Captcha slider library (not served by any registry here): the given picture
 * with a square gap cut at a random place; dragging the view moves the cut piece along the bar
 * below it. Released within TOLERANCE_DP of the gap: onAccess(elapsed ms) and the slider locks;
 * else onFailed(count) and the piece goes back to the start (new gap); at MAX_FAILED failures
 * onMaxFailed() and the slider locks. The listener's returned text is shown in the bar.
 */
public class Captcha extends View {
    private static final int MAX_FAILED = 3;
    private static final int TOLERANCE_DP = 6;
    private static final int BAR_DP = 40;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float density;
    private Bitmap bitmap;
    private CaptchaListener listener;
    private String status = "向右拖动滑块完成拼图";
    // 缺口左上角与拼块左边（px，相对视图）
    private int gapX, gapY;
    private float pieceX;
    private float downX;
    private long downTime;
    private int failCount;
    private boolean locked;

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBitmap(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 300;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 150;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        requestLayout();
        newGap();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int imageHeight = bitmap == null ? width / 2 : width * bitmap.getHeight() / bitmap.getWidth();
        setMeasuredDimension(width, resolveSize(imageHeight + (int) (BAR_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        newGap();
    }

    private int pieceSize() {
        return Math.min(getWidth() / 5, imageHeight());
    }

    private int imageHeight() {
        return getHeight() - (int) (BAR_DP * density);
    }

    /** 在右侧随机取一个缺口，拼块回到起点 */
    private void newGap() {
        int size = pieceSize();
        if (size <= 0) {
            return;
        }
        gapX = size + random.nextInt(Math.max(1, getWidth() - 2 * size));
        gapY = random.nextInt(Math.max(1, imageHeight() - size));
        pieceX = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = pieceSize();
        int imageHeight = imageHeight();
        if (size <= 0) {
            return;
        }
        Rect image = new Rect(0, 0, getWidth(), imageHeight);
        Rect gap = new Rect(gapX, gapY, gapX + size, gapY + size);
        Rect piece = new Rect((int) pieceX, gapY, (int) pieceX + size, gapY + size);
        paint.setStyle(Paint.Style.FILL);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, image, paint);
        }
        paint.setColor(0x99000000);
        canvas.drawRect(gap, paint);
        if (bitmap != null) {
            // 拼块取缺口处的原图
            float scale = (float) bitmap.getWidth() / getWidth();
            Rect src = new Rect((int) (gap.left * scale), (int) (gap.top * scale), (int) (gap.right * scale), (int) (gap.bottom * scale));
            canvas.drawBitmap(bitmap, src, piece, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(piece, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE0E0E0);
        canvas.drawRect(0, imageHeight, getWidth(), getHeight(), paint);
        paint.setColor(0xFF3F8CFF);
        canvas.drawRect(pieceX, imageHeight, pieceX + size, getHeight(), paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * density);
        canvas.drawText(status, getWidth() / 2f, imageHeight + (getHeight() - imageHeight) / 2f + 5 * density, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || pieceSize() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTime = SystemClock.uptimeMillis();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                pieceX = Math.max(0, Math.min(getWidth() - pieceSize(), event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                pieceX = Math.max(0, Math.min(getWidth() - pieceSize(), event.getX() - downX));
                check(SystemClock.uptimeMillis() - downTime);
                return true;
            case MotionEvent.ACTION_CANCEL:
                pieceX = 0;
                invalidate();
                return true;
        }
        return false;
    }

    private void check(long elapsed) {
        String text;
        if (Math.abs(pieceX - gapX) <= TOLERANCE_DP * density) {
            locked = true;
            text = listener == null ? null : listener.onAccess(elapsed);
        } else if (++failCount >= MAX_FAILED) {
            locked = true;
            text = listener == null ? null : listener.onMaxFailed();
        } else {
            text = listener == null ? null : listener.onFailed(failCount);
            newGap();
        }
        if (text != null) {
            status = text;
        }
        invalidate();
    }
}

/*
 * Draws a full track circle and, over it, a round-capped arc whose sweep is proportional to a
 * 0–100 value. setCurrent clamps that value and invalidates the view so that onDraw repaints it.
 * Both paints share a stroke 4dp wide.
 */
package com.garvorix.siyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvorix.suining.R;

/**
 * A ring that fills clockwise from the top with the progress in percent.
 */
public class CircleProgressView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int current;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.views_progress_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.views_accent));
    }

    /**
     * Sets the progress, 0 to 100; values outside are shown as the nearest end.
     */
    public void setCurrent(int current) {
        this.current = Math.max(0, Math.min(MAX, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke and centred in the largest square that fits, so the
        // stroke is not clipped. A 200×100 view with an 8px stroke gets the oval (54, 4, 146, 96).
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // At 0 only the track is drawn. The arc starts at -90 (the top), and 25 sweeps 360*25/100
        // = 90 degrees.
        if (current > 0) {
            canvas.drawArc(oval, -90, 360f * current / MAX, false, progressPaint);
        }
    }
}

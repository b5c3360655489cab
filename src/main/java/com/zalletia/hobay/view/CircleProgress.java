/*
 * Draws a pale full ring, then a darker arc over it that starts at the top and sweeps clockwise in
 * proportion to value over maxValue, with unit centred as text. Each setter stores its value and
 * calls invalidate, and onDraw works out the geometry again from the current size.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalletia.hobay.utils.DensityUtils;

/**
 * A ring that fills clockwise with value out of maxValue, with a short text (e.g. "30%") in the
 * middle.
 */
public class CircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Defaults to 100, so a bare value reads as a percentage.
     */
    private long maxValue = 100;
    private long value;
    private String unit = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtils.getDp(3));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.getSp(10));
        textPaint.setColor(Color.parseColor("#FF4B00"));
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(long value) {
        this.value = value;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The stroke is centred on the path, so insetting by half its width keeps the ring inside
        // the view.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        ringPaint.setColor(Color.parseColor("#FFE4D9"));
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#FF4B00"));
        // A value above maxValue draws a full ring, and a maxValue of 0 or less draws no arc
        // rather than dividing by zero. Value 30 of 120 sweeps 90 degrees.
        float sweep = maxValue <= 0 ? 0 : 360f * Math.min(value, maxValue) / maxValue;
        canvas.drawArc(bounds, -90, sweep, false, ringPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs vertically.
        canvas.drawText(unit, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

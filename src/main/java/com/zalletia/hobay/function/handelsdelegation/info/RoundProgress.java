/*
 * Draws a circular progress ring with the percentage as centred text. A full track circle is drawn
 * first, then an arc over it that starts at the top and sweeps clockwise in proportion to the
 * stored value. setProgress clamps the value and invalidates the view, so onDraw always reads a
 * number from 0 to 100. The paints and the bounds rectangle are created once and reused on every
 * draw.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalletia.hobay.utils.DensityUtils;

/**
 * A ring filled to a percentage, the percentage written inside.
 */
public class RoundProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Starts at 0, so a view that is never set draws only the track and "0%".
     */
    private int progress;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtils.getDp(4));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.getSp(12));
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        // Clamps the value: -5 becomes 0 and 150 becomes 100, so the sweep in onDraw never exceeds
        // a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke width; without
        // the inset the outer half of the ring would be clipped at the view edges (4dp stroke, 2dp
        // inset).
        float half = ringPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#E8453C"));
        // -90 degrees is the top of the circle and each percent is 3.6 degrees, so a value of 25
        // sweeps 90 degrees clockwise.
        canvas.drawArc(bounds, -90, 3.6f * progress, false, ringPaint);
        // ascent is negative and descent positive, so subtracting their mean from the centre
        // lowers the baseline and centres the glyphs vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

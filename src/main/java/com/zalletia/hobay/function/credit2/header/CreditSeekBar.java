/*
 * Draws a half-circle gauge: a gray track over the top half of an oval and a red arc whose sweep
 * is curProcess / maxProcess of 180 degrees. Both setters redraw. setCurProcess clamps to the max
 * set at that moment, so the max must be set first, as CreditHeadHolderKT does in seekTo.
 */
package com.zalletia.hobay.function.credit2.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;

/**
 * The credit arc of the credit tab: the share of the maximum credit already granted.
 */
public class CreditSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProcess;
    private int curProcess;

    public CreditSeekBar(Context context) {
        this(context, null);
    }

    public CreditSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 6dp, converted to pixels by the screen density.
        float stroke = getResources().getDisplayMetrics().density * 6;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.line_gray));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Only the progress arc has round ends; the track keeps square ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.hobay_red));
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    public void setMaxProcess(int maxProcess) {
        this.maxProcess = maxProcess;
        invalidate();
    }

    public int getCurProcess() {
        return curProcess;
    }

    public void setCurProcess(int curProcess) {
        // The upper bound is the current max, with a negative max counted as 0; for example, max
        // 1000 turns 1500 into 1000. Nothing raises a negative value here, and CreditHeadHolderKT
        // passes 0 instead.
        this.curProcess = Math.min(curProcess, Math.max(maxProcess, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        // The oval is twice the view's height, so its top half fills the view. It is inset by half
        // the stroke so the line is not clipped at the edges.
        oval.set(half, half, getWidth() - half, getHeight() * 2 - half);
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        // With a max of 0 or less only the track is drawn, which also avoids dividing by zero.
        if (maxProcess > 0) {
            // The arc starts at the left (180 degrees) and sweeps clockwise; for example, 250 of
            // 1000 gives 45 degrees.
            canvas.drawArc(oval, 180, 180f * curProcess / maxProcess, false, progressPaint);
        }
    }
}

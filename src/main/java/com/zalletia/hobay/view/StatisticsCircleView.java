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
 * A ring split into arcs, one per number, each as long as its share of the total and drawn in the
 * colour of the same index; a grey ring when all are zero.
 */
public class StatisticsCircleView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] colors = new int[0];
    private double[] numbers = new double[0];

    public StatisticsCircleView(Context context) {
        this(context, null);
    }

    public StatisticsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtils.getDp(12));
    }

    public void setColor(int... colors) {
        this.colors = colors;
        invalidate();
    }

    public void setNumber(double... numbers) {
        this.numbers = numbers;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        double total = 0;
        for (double number : numbers) {
            total += Math.max(number, 0);
        }
        if (total <= 0) {
            ringPaint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawArc(bounds, 0, 360, false, ringPaint);
            return;
        }
        float start = -90;
        for (int i = 0; i < numbers.length; i++) {
            float sweep = (float) (Math.max(numbers[i], 0) / total * 360);
            ringPaint.setColor(i < colors.length ? colors[i] : Color.GRAY);
            canvas.drawArc(bounds, start, sweep, false, ringPaint);
            start += sweep;
        }
    }
}

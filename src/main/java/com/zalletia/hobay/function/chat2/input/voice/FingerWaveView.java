/*
 * Draws two concentric pulsing rings centred in the view. The rings grow from a minimum radius to
 * half the smaller side and fade as they grow. A looping one-second animator moves waveOffset
 * across that range, each update triggers a redraw, and onDraw derives both rings' radius and
 * alpha from that offset. onMeasure must run before drawing because it sets the centre, the
 * maximum radius and the range.
 */
package com.zalletia.hobay.function.chat2.input.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;

/**
 * 手指波浪显示View
 */
public class FingerWaveView extends View {
    /**
     * 半径范围
     */
    private int radiusRange;
    /**
     * 动画的运行时长
     */
    private final long duration = 1000;
    private final int repeatDelay = 100;
    private Paint wavePaint;
    private ValueAnimator animator;
    private int waveOffset;
    private int centerX;
    private int centerY;
    private int minRadius;
    private int maxRadius;

    public FingerWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FingerCaveImageView);
        // Reads the first attribute of the styleable as a dimension and rounds it; when the
        // attribute is absent, the -1 default gives (int)(-0.5), that is 0.
        minRadius = (int) (a.getDimension(0, -1) + 0.5f);
        a.recycle();
        initPaintAndAnimator();
    }

    /**
     * 初始化画笔工具
     */
    private void initPaintAndAnimator() {
        wavePaint = new Paint();
        wavePaint.setColor(ContextCompat.getColor(getContext(), R.color.wave_color));
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        wavePaint.setAntiAlias(true);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Maps the animated fraction 0..1 onto minRadius..maxRadius, rounded; postInvalidate then
        // schedules the redraw.
        waveOffset = (int) (minRadius + value * radiusRange + 0.5);
        postInvalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        maxRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        radiusRange = maxRadius - minRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 第一个波环
        int radius = waveOffset + (int) (radiusRange / 2.0f + 0.5f);
        // The first ring leads by half the range and wraps back to minRadius past maxRadius.
        // Example with minRadius 10 and maxRadius 50 (range 40) at fraction 0.5: waveOffset 30,
        // radius 30+20=50, no wrap, alpha (1-40/40)*100 = 0.
        if (radius > maxRadius) radius = radius - maxRadius + minRadius;
        // 透明
        int alpha = (int) ((1 - (radius - minRadius) * 1.0f / radiusRange) * 100 + 0.5);
        wavePaint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, wavePaint);

        // 第二个波环
        radius = waveOffset + (int) (radiusRange / 2.0f * 2 + 0.5f);
        // Leading by the full range, this ring wraps to waveOffset itself once waveOffset passes
        // minRadius; in the example above 70 wraps to 30, with alpha 50.
        if (radius > maxRadius) radius = radius - maxRadius + minRadius;
        // 透明
        alpha = (int) ((1 - (radius - minRadius) * 1.0f / radiusRange) * 100 + 0.5);
        wavePaint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, wavePaint);
    }

    /**
     * 结束水波动画
     */
    public void stopWave() {
        animator.end();
    }

    /**
     * 开始水波动画
     */
    public void startWave() {
        animator.start();
    }
}

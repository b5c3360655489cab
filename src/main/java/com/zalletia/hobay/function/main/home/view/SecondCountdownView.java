/*
 * Shows a per-second countdown of three white circles separated by translucent bold colons, driven
 * by a runnable posted on this view. setTimeRange stores the end and start timestamps plus the
 * wall-clock time of the call. Each tick shows endTime - startTime minus the wall time elapsed
 * since then, and reposts itself one second later. When one second or less remains, ticking stops
 * and only the first circle stays, showing the started text. Unlike CountdownView, the circles
 * show elements 1 to 3 of DateUtils.splitDuration.
 */
package com.zalletia.hobay.function.main.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DensityUtils;

/**
 * 倒计时
 */
public class SecondCountdownView extends LinearLayout {
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private Runnable tickRunnable;
    /**
     * 1000 ms. This is both the refresh period and the threshold at or below which the countdown
     * counts as finished.
     */
    private final long tickInterval = 1000;
    private long endTime;
    private long startTime;
    private long lastUpdateTime;

    public SecondCountdownView(Context context) {
        this(context, null);
    }

    public SecondCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        initViews(context);
    }

    private void initViews(Context context) {
        hourView = new TextView(context);
        minuteView = new TextView(context);
        secondView = new TextView(context);
        TextView pointView1 = new TextView(context);
        TextView pointView2 = new TextView(context);
        setTextViewTime(hourView);
        setTextViewTime(minuteView);
        setTextViewTime(secondView);
        setTextViewPoint(pointView1);
        setTextViewPoint(pointView2);
        super.addView(hourView);
        super.addView(pointView1);
        super.addView(minuteView);
        super.addView(pointView2);
        super.addView(secondView);
    }

    /**
     * Only a start at least one second after the end is finished at once. Example: end - start =
     * 5000 ms shows 5000 on the first tick; 4 s later 1000 remains, which is at most 1000, so it
     * finishes.
     */
    public void setTimeRange(long timeEnd, long timeStart) {
        this.endTime = timeEnd;
        this.startTime = timeStart;
        this.lastUpdateTime = System.currentTimeMillis();
        if ((timeStart - timeEnd >= tickInterval)) {
            showFinished();
        } else {
            start();
        }
    }

    /**
     * Restores visibility that showFinished may have removed. stop() before post prevents two tick
     * chains from running.
     */
    public void start() {
        int childCount = super.getChildCount();
        for (int i = 0; i < childCount; i++) {
            super.getChildAt(i).setVisibility(VISIBLE);
        }
        if (tickRunnable == null) {
            tickRunnable = this::tick;
        }
        stop();
        super.post(tickRunnable);
    }

    /**
     * Clock moves that make the elapsed time negative are clamped to 0, so the shown time never
     * exceeds endTime - startTime.
     */
    private void tick() {
        if (hourView == null) {
            return;
        }
        long elapse = System.currentTimeMillis() - lastUpdateTime;
        if (elapse <= 0) {
            elapse = 0;
        }
        long time = endTime - startTime - elapse;
        if(time <= tickInterval){
            showFinished();
            return;
        }
        setText(time);
        super.postDelayed(tickRunnable, tickInterval);
    }

    public void stop() {
        if (this.tickRunnable != null) {
            super.removeCallbacks(tickRunnable);
        }
    }

    /**
     * Every child is a TextView, so the cast holds. Child 0, hourView, carries the started text.
     */
    private void showFinished() {
        stop();
        int childCount = super.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) super.getChildAt(i);
            textView.setVisibility(i == 0 ? VISIBLE : GONE);
            if (i == 0) {
                textView.setText("活动已开始");
            }
        }
    }

    // 时间
    private void setTextViewTime(TextView textView) {
        Context context = super.getContext();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Uses the same 17 dp for width and height, which together with the oval shape makes each
        // box a circle.
        int size = (int) DensityUtils.dp2px(17);
        bg.setShape(GradientDrawable.OVAL);
        textView.setTextSize(10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.hobay_red));
        textView.setBackgroundDrawable(bg);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    // 冒号
    private void setTextViewPoint(TextView textView) {
        // Android colour ints are ARGB, so this is white at alpha 0x6C, about 42% opacity.
        textView.setTextColor(0x6CFFFFFF);
        textView.setText(":");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtils.dp2px(10)), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Zero or negative values become "00", 5 becomes "05", and larger values are shown unchanged.
     */
    private String formatTwoDigits(long digit) {
        if (digit <= 0) {
            return "00";
        }
        if (digit < 10) {
            return "0" + digit;
        }
        return String.valueOf(digit);
    }

    /**
     * Element 0 of the splitDuration array is not shown; elements 1, 2 and 3 go to the three
     * circles in order.
     */
    public void setText(long time) {
        long[] times = DateUtils.splitDuration(time);
        hourView.setText(formatTwoDigits(times[1]));
        minuteView.setText(formatTwoDigits(times[2]));
        secondView.setText(formatTwoDigits(times[3]));
    }

}

/*
 * Shows a remaining-time countdown as three two-digit boxes separated by colons, refreshed once a
 * minute through a runnable posted on this view. setTimeRange stores the end and start timestamps
 * along with the wall-clock time of the call. Each tick subtracts the wall time elapsed since that
 * call from endTime - startTime, so the start value stands for "now" at the moment of the call.
 * Once one minute or less remains, ticking stops and only the first box stays visible, showing the
 * started text.
 */
package com.zalletia.hobay.function.main.home.view;

import android.content.Context;
import android.graphics.Color;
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
public class CountdownView extends LinearLayout {
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private Runnable tickRunnable;
    /**
     * 60,000 ms. This is both the refresh period and the threshold at or below which the countdown
     * counts as finished.
     */
    private final long tickInterval = 1000 * 60;
    private long endTime;
    private long startTime;
    private long lastUpdateTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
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
     * The end time comes first. Only a start at least a minute after the end is finished at once;
     * any other range goes to start(), whose first tick finishes it if a minute or less is left.
     * Example: end 10:00:00, start 09:58:30 gives start - end = -90,000, so start() runs and the
     * first tick shows 90,000 ms.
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
     * Makes all children visible again because showFinished may have hidden them. stop() runs
     * before post so repeated calls never leave two tick chains running.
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
     * A negative elapsed time, as when the clock moves back, is clamped to 0. Example: with end -
     * start = 3,600,000 and 30 s elapsed, 3,570,000 is shown and the next tick is 60 s later.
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
     * The cast holds because initViews adds only TextViews. Index 0 is hourView, which is reused
     * to show the started text.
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
        // Draws a white box with 2 dp rounded corners and a 1 px grey border. The corner radius
        // doubles as the horizontal padding, and the 16 dp minimum width keeps a single value from
        // shrinking the box.
        Context context = super.getContext();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float radius = DensityUtils.dp2px(2);
        bg.setCornerRadius(radius);
        bg.setStroke(1, ContextCompat.getColor(context, R.color.login_gray));
        textView.setTextSize(10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        textView.setBackgroundDrawable(bg);
        textView.setMinWidth((int) DensityUtils.dp2px(16));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int) radius, 0, (int) radius, 0);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // 冒号
    private void setTextViewPoint(TextView textView) {
        textView.setTextColor(Color.WHITE);
        textView.setText(":");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(11);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtils.dp2px(6)), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Zero or negative values become "00" and 7 becomes "07"; values above 99, such as 123, are
     * shown in full.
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
     * Shows elements 0, 1 and 2 of the array from DateUtils.splitDuration in the hour, minute and
     * second boxes.
     */
    public void setText(long time) {
        long[] times = DateUtils.splitDuration(time);
        hourView.setText(formatTwoDigits(times[0]));
        minuteView.setText(formatTwoDigits(times[1]));
        secondView.setText(formatTwoDigits(times[2]));
    }

}

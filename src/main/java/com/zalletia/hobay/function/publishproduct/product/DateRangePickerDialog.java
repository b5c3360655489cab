/*
 * Runs one or two platform date pickers to choose a day or a day range. The setters store the
 * mode, listener and opening dates and return this for chaining. show opens the start picker, and
 * in range mode the start's pick opens the end picker. deliver stores the result as the new
 * opening dates, so a later show reopens on the last range.
 */
package com.zalletia.hobay.function.publishproduct.product;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Picks a date, or in range mode a start date and then an end date, and hands both (millis; the
 * end equals the start outside range mode) to the listener.
 */
public class DateRangePickerDialog {
    private final Context context;
    private boolean rangeMode;
    private Function2<Long, Long, Unit> listener;
    private Long start;
    private Long end;

    public DateRangePickerDialog(Context context) {
        this.context = context;
    }

    public DateRangePickerDialog setRangeMode(boolean rangeMode) {
        this.rangeMode = rangeMode;
        return this;
    }

    public DateRangePickerDialog setOnDateSelectedListener(Function2<Long, Long, Unit> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The dates the pickers open on; 0 or null for today.
     */
    public DateRangePickerDialog setDates(Long start, Long end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public void show() {
        pick(start, startMillis -> {
            if (!rangeMode) {
                deliver(startMillis, startMillis);
                return;
            }
            // Opens on the stored end only if it is not before the new start; an end picked
            // earlier than the start is raised to it, so start day 10 with end day 5 gives day 10
            // to day 10.
            pick(end != null && end >= startMillis ? end : startMillis, endMillis -> deliver(startMillis, Math.max(startMillis, endMillis)));
        });
    }

    private void deliver(long startMillis, long endMillis) {
        start = startMillis;
        end = endMillis;
        if (listener != null) {
            listener.invoke(startMillis, endMillis);
        }
    }

    private void pick(Long initial, OnPicked onPicked) {
        Calendar calendar = Calendar.getInstance();
        if (initial != null && initial > 0) {
            calendar.setTimeInMillis(initial);
        }
        new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear drops the current time of day, so the millis are local midnight of the picked
            // day.
            picked.clear();
            picked.set(year, month, day);
            onPicked.onPicked(picked.getTimeInMillis());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private interface OnPicked {
        void onPicked(long millis);
    }
}

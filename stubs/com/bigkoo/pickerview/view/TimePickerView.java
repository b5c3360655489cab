// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a bottom dialog with one WheelView per date column.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar base = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];
    private final Dialog dialog;
    private View clickView;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          boolean[] type, Calendar date, Calendar start, Calendar end, int textColorCenter) {
        this.listener = listener;
        this.start = start;
        this.end = end;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            if (customListener != null) customListener.customLayout(custom);
            root.addView(custom);
        } else {
            root.addView(buttonBar(context));
        }
        LinearLayout columns = new LinearLayout(context);
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        int[][] bounds = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(false);
            wheels[i].setTextColorCenter(textColorCenter);
            wheels[i].setAdapter(new NumberAdapter(bounds[i][0], bounds[i][1]));
            if (i < 2) wheels[i].setOnItemSelectedListener(index -> fitDays());
            if (type != null && i < type.length && type[i]) {
                columns.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        root.addView(columns);
        setDate(date != null ? date : Calendar.getInstance());
        // Always a dialog at the bottom of the window; the library adds the picker to the
        // activity's decor view unless told to show it as a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buttonBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return bar;
    }

    public void setDate(Calendar date) {
        base.setTimeInMillis(date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            NumberAdapter a = (NumberAdapter) wheels[i].getAdapter();
            int v = base.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(a.indexOf(Math.max(a.min, Math.min(v, a.max))));
        }
        fitDays();
    }

    /** Keeps the day column within the chosen month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(value(2), max);
        wheels[2].setAdapter(new NumberAdapter(1, max));
        wheels[2].setCurrentItem(day - 1);
    }

    private int value(int column) {
        return ((NumberAdapter) wheels[column].getAdapter()).getItem(wheels[column].getCurrentItem());
    }

    public void show() { show(null); }

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() { dialog.dismiss(); }

    /** Reports the wheels' date (kept within the range) to the listener. */
    public void returnData() {
        Calendar c = (Calendar) base.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(value(0), value(1) - 1, 1, value(3), value(4), value(5));
        c.set(Calendar.DAY_OF_MONTH, value(2));
        // The wheels limit only the year, so a pick outside the range is clamped to its start or
        // end here on confirm; the library narrows the month, day and time wheels at the range's
        // ends instead.
        if (start != null && c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (end != null && c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
        Date date = c.getTime();
        if (listener != null) listener.onTimeSelect(date, clickView);
    }

    private static final class NumberAdapter implements WheelAdapter<Integer> {
        final int min;
        final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = Math.max(min, max);
        }

        @Override public int getItemsCount() { return max - min + 1; }

        @Override public Integer getItem(int index) { return min + index; }

        @Override public int indexOf(Integer o) { return o == null ? -1 : o - min; }
    }
}

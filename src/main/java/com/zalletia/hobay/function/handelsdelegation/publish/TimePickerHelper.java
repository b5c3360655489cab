/*
 * Wraps a pickerview TimePickerBuilder in a small fluent API. The constructor presets a custom
 * layout, all six date and time columns, the current time, the activity's content view as host and
 * a highlight color. setRange and setType change only the builder, and each show builds a fresh
 * TimePickerView from it, so those changes apply at the next show. The layout's finish button
 * delivers the selection to the listener given at construction, and its cancel button dismisses.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;

import java.util.Calendar;

public class TimePickerHelper {
    private final com.bigkoo.pickerview.builder.TimePickerBuilder builder;
    /**
     * Null until the first show, and replaced by a new instance on each show.
     */
    private com.bigkoo.pickerview.view.TimePickerView pickerView;

    public TimePickerHelper(BaseActivity activity, OnTimeSelectListener listener) {
        builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, listener)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> bindButtons(v))
                .setType(new boolean[]{true, true, true, true, true, true})
                .setDate(Calendar.getInstance())
                .setDecorView((ViewGroup) activity.findViewById(android.R.id.content))
                .isCenterLabel(false)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.hobay_red));
    }

    private void bindButtons(View view) {
        View finishButton = view.findViewById(R.id.tv_finish);
        finishButton.setOnClickListener(t -> onConfirmClicked(t));
        View cancelButton = view.findViewById(cn.tanpinhui.R.id.tv_cancel);
        cancelButton.setOnClickListener(t -> onCancelClicked(t));
    }

    private void onConfirmClicked(View view) {
        // returnData hands the selected time to the constructor's OnTimeSelectListener; before the
        // first show nothing happens.
        if (pickerView != null) {
            pickerView.returnData();
        }
    }

    private void onCancelClicked(View view) {
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    public TimePickerHelper setDate(Calendar calendar) {
        // Once a picker exists, the date goes straight to it so the open picker updates; before
        // that it is kept in the builder for the first build.
        if (pickerView != null) {
            pickerView.setDate(calendar);
        } else {
            builder.setDate(calendar);
        }
        return this;
    }

    public TimePickerHelper setRange(Calendar startCalendar, Calendar endCalendar) {
        builder.setRangDate(startCalendar, endCalendar);
        return this;
    }

    public TimePickerHelper setType(boolean[] type) {
        builder.setType(type);
        return this;
    }

    public void show(View root) {
        pickerView = builder.build();
        pickerView.show(root);
    }

    public void dismiss() {
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }
}

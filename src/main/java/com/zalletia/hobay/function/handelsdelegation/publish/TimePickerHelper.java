package com.zalletia.hobay.function.handelsdelegation.publish;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.d.g_2;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;

import java.util.Calendar;

/**
 * Settings go to the builder until show. Each show builds a new picker from the builder's current
 * settings.
 */
public class TimePickerHelper {
    private final com.bigkoo.pickerview.b.b_2 builder;
    private com.bigkoo.pickerview.f.c_2 pickerView;

    public TimePickerHelper(BaseActivity activity, g_2 listener) {
        builder = new com.bigkoo.pickerview.b.b_2(activity, listener)
                .a(R.layout.pickerview_custom_time, v -> bindButtons(v))
                .a(new boolean[]{true, true, true, true, true, true})
                .a(Calendar.getInstance())
                .a((ViewGroup) activity.findViewById(android.R.id.content))
                .e(false)
                .j(ContextCompat.getColor(activity, R.color.hobay_red));
    }

    /**
     * The custom layout must contain tv_finish and tv_cancel. Otherwise findViewById returns null
     * and setting the listener throws.
     */
    private void bindButtons(View view) {
        View finishButton = view.findViewById(R.id.tv_finish);
        finishButton.setOnClickListener(t -> onConfirmClicked(t));
        View cancelButton = view.findViewById(cn.tanpinhui.R.id.tv_cancel);
        cancelButton.setOnClickListener(t -> onCancelClicked(t));
    }

    /**
     * The buttons do nothing until show has created pickerView.
     */
    private void onConfirmClicked(View view) {
        if (pickerView != null) {
            pickerView.m();
        }
    }

    private void onCancelClicked(View view) {
        if (pickerView != null) {
            pickerView.f();
        }
    }

    /**
     * Before show, the date goes to the builder. After show, it goes to the live picker only, so
     * the builder keeps the older date for the next show.
     */
    public TimePickerHelper setDate(Calendar calendar) {
        if (pickerView != null) {
            pickerView.a(calendar);
        } else {
            builder.a(calendar);
        }
        return this;
    }

    /**
     * This reaches only the builder, so it takes effect on the next show and not on a picker
     * already displayed.
     */
    public TimePickerHelper setRange(Calendar startCalendar, Calendar endCalendar) {
        builder.a(startCalendar, endCalendar);
        return this;
    }

    public TimePickerHelper setType(boolean[] type) {
        builder.a(type);
        return this;
    }

    /**
     * Each call replaces pickerView with a new picker. The previous picker is not dismissed here.
     */
    public void show(View root) {
        pickerView = builder.a();
        pickerView.a(root);
    }

    /**
     * Does nothing if show has never been called.
     */
    public void dismiss() {
        if (pickerView != null) {
            pickerView.f();
        }
    }
}

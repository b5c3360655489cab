/*
 * A focusable drop-down that closes on outside touches, built from popup_pay_detail_filter. All
 * three filter views share one click handler. That handler closes the popup before forwarding the
 * clicked view, so the listener tells the filters apart by the view's id.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalletia.hobay.R;

/**
 * Drop-down with the all / income / expense filters of the pay detail list. A tap hands the
 * clicked text view to the listener and closes the popup.
 */
public class FilterPopup extends PopupWindow {

    private View.OnClickListener onFilterClickListener;

    public FilterPopup(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_pay_detail_filter, null);
        View.OnClickListener click = v -> {
            dismiss();
            // The listener may be set after construction or never; without one, a tap only closes
            // the popup.
            if (onFilterClickListener != null) onFilterClickListener.onClick(v);
        };
        contentView.findViewById(R.id.tv_all).setOnClickListener(click);
        contentView.findViewById(R.id.tv_pay_in).setOnClickListener(click);
        contentView.findViewById(R.id.tv_pay_out).setOnClickListener(click);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is needed so that outside touches close the popup on older Android
        // versions; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnFilterClickListener(View.OnClickListener listener) {
        onFilterClickListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}

/*
 * Binds the province, city and area wheels and the cancel and complete buttons of
 * OptionsPickerViewDialog. The constructor looks the views up in a source view, stores the wheels
 * into the dialog's fields and sends debounced clicks from both buttons to onViewClicked. unbind()
 * reverses all of this exactly once.
 */
package com.zalletia.hobay.dialog.cityselect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;

public class OptionsPickerViewDialog_ViewBinding implements Unbinder {
    private OptionsPickerViewDialog target;

    private View cancelAddressView;
    private View completeAddressView;

    public OptionsPickerViewDialog_ViewBinding(OptionsPickerViewDialog target) {
        // Binds against the window's decor view, so the content must already be set; onCreate
        // calls ButterKnife.bind(this) after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public OptionsPickerViewDialog_ViewBinding(final OptionsPickerViewDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has another type, and uses the
        // quoted description in its message.
        target.mWvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'mWvProvince'", WheelView.class);
        target.mWvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'mWvCity'", WheelView.class);
        target.mWvArea = Utils.findRequiredViewAsType(source, R.id.wv_area, "field 'mWvArea'", WheelView.class);
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_cancel_address, "method 'onViewClicked'");
        cancelAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_complete_address, "method 'onViewClicked'");
        completeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OptionsPickerViewDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvProvince = null;
        target.mWvCity = null;
        target.mWvArea = null;

        // Detaching the listeners stops the buttons from calling back into the dialog after
        // unbinding.
        cancelAddressView.setOnClickListener(null);
        cancelAddressView = null;
        completeAddressView.setOnClickListener(null);
        completeAddressView = null;
    }
}

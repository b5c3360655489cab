/*
 * Connects AddAddressFragment's fields and click handler to the views of an inflated layout, and
 * undoes all of it in unbind. The constructor looks up each required view by id and fills the
 * fragment's fields. For the five clickable ids, it keeps the view and sets a debouncing listener
 * that forwards to onViewClicked. unbind may be called only once; it clears the fragment's fields
 * and removes the listeners from the kept views.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AddAddressFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private AddAddressFragment target;

    /**
     * Views that hold click listeners, kept so unbind can remove those listeners.
     */
    private View ivDeleteView;
    private View tvAddressView;
    private View tvDeleteView;
    private View ivSelectAddressView;
    private View btnSaveView;

    public AddAddressFragment_ViewBinding(final AddAddressFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field or method in the error raised when it does not.
        target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtAddressName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'mEtAddressInfo'", EditText.class);
        // The view is first found as a plain View, so the same reference can be cast into the
        // field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        ivDeleteView = view;
        // DebouncingOnClickListener passes a click to doClick and ignores clicks that follow too
        // quickly; the fragment's own fast-click check then runs on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'mCbSetDefault'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
        target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The location and save buttons have no field in the fragment, so they are kept only so
        // their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.iv_select_address, "method 'onViewClicked'");
        ivSelectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the layout's views.
        target.mEtAddressName = null;
        target.mEtPhone = null;
        target.mEtAddressInfo = null;
        target.mIvDelete = null;
        target.mCbSetDefault = null;
        target.mTvAddress = null;
        target.mTvDelete = null;

        // Each kept view loses its listener, so a later click cannot reach the fragment.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        ivSelectAddressView.setOnClickListener(null);
        ivSelectAddressView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}

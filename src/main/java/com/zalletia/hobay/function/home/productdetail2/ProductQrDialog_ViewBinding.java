/*
 * Connects ProductQrDialog to its title and QR views and to the save button. Clicks on that button
 * go through Butter Knife's debouncing listener to onViewClicked, together with the clicked view.
 * unbind clears both fields, removes the listener and drops the stored reference. A second call
 * throws IllegalStateException.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class ProductQrDialog_ViewBinding implements Unbinder {
    private ProductQrDialog target;

    private View savePicView;

    public ProductQrDialog_ViewBinding(ProductQrDialog target) {
        // Views are searched for in the dialog window's decor view, so this must run after
        // setContentView has filled the window, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public ProductQrDialog_ViewBinding(final ProductQrDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_save_pic, "method 'onViewClicked'");
        // Kept so that unbind can remove the save button's click listener.
        savePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductQrDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvQr = null;

        savePicView.setOnClickListener(null);
        savePicView = null;
    }
}

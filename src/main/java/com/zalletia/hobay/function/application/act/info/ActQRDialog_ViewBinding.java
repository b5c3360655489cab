/*
 * Connects ActQRDialog's three annotated fields and its save button to the dialog's views, and
 * undoes that in unbind(), which can run only once.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class ActQRDialog_ViewBinding implements Unbinder {
    private ActQRDialog target;

    private View viewBtnSave;

    public ActQRDialog_ViewBinding(ActQRDialog target) {
        // With no explicit source, the dialog window's decor view is searched, so the content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ActQRDialog_ViewBinding(final ActQRDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        // The save button has no field, only a handler, so the lookup is kept solely to attach its
        // listener and later remove it.
        View view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActQRDialog target = this.target;
        // A second unbind() throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvQr = null;
        target.mLl = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}

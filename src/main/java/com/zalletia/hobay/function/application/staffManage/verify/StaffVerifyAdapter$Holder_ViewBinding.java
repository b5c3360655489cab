/*
 * Binds one staff-verification row: the constructor fills the holder's checkbox, image, name and
 * phone fields from the row view, and unbind nulls them again. No listeners are attached here; the
 * adapter sets the checkbox listener on each bind.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class StaffVerifyAdapter$Holder_ViewBinding implements Unbinder {
    private StaffVerifyAdapter.Holder target;

    public StaffVerifyAdapter$Holder_ViewBinding(StaffVerifyAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the row layout lacks the id or holds a
        // different view type.
        target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        StaffVerifyAdapter.Holder target = this.target;
        // Nulling target first makes any second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbSelect = null;
        target.mIvPic = null;
        target.mTvName = null;
        target.mTvPhone = null;
    }
}

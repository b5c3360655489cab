/*
 * Fills the row views of a StaffManageAdapter.StaffViewHolder from the inflated item layout. The
 * picture, name, state text, phone text and phone icon are each looked up by id and cast, and
 * binding fails if any of them is missing or of the wrong type. ButterKnife.bind in the
 * StaffViewHolder constructor reaches this class by its name. unbind nulls the five fields and
 * throws if it has already run.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class StaffManageAdapter$StaffViewHolder_ViewBinding implements Unbinder {
    private StaffManageAdapter.StaffViewHolder target;

    public StaffManageAdapter$StaffViewHolder_ViewBinding(StaffManageAdapter.StaffViewHolder target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    }

    @Override
    public void unbind() {
        StaffManageAdapter.StaffViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
        target.mTvName = null;
        target.mTvState = null;
        target.mTvPhone = null;
        target.mIvPhone = null;
    }
}

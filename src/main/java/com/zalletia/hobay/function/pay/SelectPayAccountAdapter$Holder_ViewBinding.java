/*
 * Binds a pay account row holder's name, price and check views from the row's root view, and fails
 * if any of the three ids is missing from the layout. unbind nulls those fields so the holder
 * drops its view references. A second unbind throws, because the first call already cleared
 * target.
 */
package com.zalletia.hobay.function.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class SelectPayAccountAdapter$Holder_ViewBinding implements Unbinder {
    private SelectPayAccountAdapter.Holder target;

    public SelectPayAccountAdapter$Holder_ViewBinding(SelectPayAccountAdapter.Holder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mIvCheck = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectPayAccountAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvPrice = null;
        target.mIvCheck = null;
    }
}

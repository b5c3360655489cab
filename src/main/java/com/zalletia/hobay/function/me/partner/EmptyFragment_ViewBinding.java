/*
 * Binds the single description TextView of EmptyFragment from a given root view and clears it on
 * unbind. A second unbind call throws because target is nulled after the first.
 */
package com.zalletia.hobay.function.me.partner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class EmptyFragment_ViewBinding implements Unbinder {
    private EmptyFragment target;

    public EmptyFragment_ViewBinding(EmptyFragment target, View source) {
        this.target = target;

        target.mTvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEmptyDesc = null;
    }
}

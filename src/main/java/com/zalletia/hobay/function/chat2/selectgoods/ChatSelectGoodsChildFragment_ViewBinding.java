/*
 * Butter Knife binding that finds the fragment's product RecyclerView and RefreshView in the given
 * root view and assigns them to its fields. unbind sets those fields back to null.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.refresh.RefreshView;

public class ChatSelectGoodsChildFragment_ViewBinding implements Unbinder {
    private ChatSelectGoodsChildFragment target;

    public ChatSelectGoodsChildFragment_ViewBinding(ChatSelectGoodsChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the stated class, so binding fails at once rather than leaving a null field.
        target.mRvSelectGoodsSetting = Utils.findRequiredViewAsType(source, R.id.rv_select_goods_setting, "field 'mRvSelectGoodsSetting'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshView.class);
    }

    @Override
    public void unbind() {
        ChatSelectGoodsChildFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvSelectGoodsSetting = null;
        target.mRefreshLayout = null;
    }
}

/*
 * Binds ImCreateFragment's list and refresh views from its inflated layout and clears them again
 * on unbind. Calling unbind twice throws IllegalStateException, because target is cleared on the
 * first call.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.refresh.RefreshView;

public class ImCreateFragment_ViewBinding implements Unbinder {
  private ImCreateFragment target;

  public ImCreateFragment_ViewBinding(ImCreateFragment target, View source) {
    this.target = target;

    target.mRvSelectGoodsSetting = Utils.findRequiredViewAsType(source, R.id.rv_select_goods_setting, "field 'mRvSelectGoodsSetting'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshView.class);
  }

  @Override
  public void unbind() {
    ImCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so a repeated call fails at the check above.
    this.target = null;

    target.mRvSelectGoodsSetting = null;
    target.mRefreshLayout = null;
  }
}

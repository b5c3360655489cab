/*
 * Fills the fragment's RecyclerView and RefreshView fields from the inflated layout and sets them
 * back to null on unbind. findRequiredViewAsType puts the quoted field name in its error when a
 * view is missing or has the wrong type.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.participate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.refresh.RefreshView;

public class ImBarterJoinedFragment_ViewBinding implements Unbinder {
  private ImBarterJoinedFragment target;

  public ImBarterJoinedFragment_ViewBinding(ImBarterJoinedFragment target, View source) {
    this.target = target;

    target.mRvSelectGoodsSetting = Utils.findRequiredViewAsType(source, R.id.rv_select_goods_setting, "field 'mRvSelectGoodsSetting'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshView.class);
  }

  @Override
  public void unbind() {
    ImBarterJoinedFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectGoodsSetting = null;
    target.mRefreshLayout = null;
  }
}

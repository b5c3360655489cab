/*
 * Looks up the fragment's two required views in the given root by id and assigns them to its
 * fields. unbind clears both fields and may be called only once per binding.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class ShowGoodsFragment_ViewBinding implements Unbinder {
  private ShowGoodsFragment fragment;

  public ShowGoodsFragment_ViewBinding(ShowGoodsFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the field
    // in the message.
    fragment.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'refresh'", RefreshView.class);
  }

  @Override
  public void unbind() {
    ShowGoodsFragment target = fragment;
    // A second unbind finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.rcyGoods = null;
    target.refresh = null;
  }
}

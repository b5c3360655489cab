/*
 * Fills DynamicMessageFrag's RecyclerView and RefreshView fields from the inflated layout and
 * clears them again on unbind.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class DynamicMessageFrag_ViewBinding implements Unbinder {
  private DynamicMessageFrag target;

  public DynamicMessageFrag_ViewBinding(DynamicMessageFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mRcyMessage = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'mRcyMessage'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  public void unbind() {
    DynamicMessageFrag target = this.target;
    // target is cleared here, so a second unbind finds it null and throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMessage = null;
    target.mRefresh = null;
  }
}

/*
 * Finds the fragment's two RecyclerViews in the inflated view and assigns them to its fields.
 * unbind nulls both fields and may run only once; a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PublishProductTypeFragment_ViewBinding implements Unbinder {
  private PublishProductTypeFragment target;

  public PublishProductTypeFragment_ViewBinding(PublishProductTypeFragment target, View source) {
    this.target = target;

    // Fails when the view is missing or has another type, and names the quoted field in the error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRvShow = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_show, "field 'mRvShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishProductTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRvShow = null;
  }
}

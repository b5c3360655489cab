/*
 * Binds AddressSearchActivity's search box, address list, empty view and empty text into its
 * fields and wires the back icon to onViewClicked; unbind reverses all of it.
 */
package com.zalletia.hobay.function.Location;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  private View backView;

  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    // Without an explicit source, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    // The empty view is bound as a plain View because the activity only toggles its visibility.
    target.mVsSearchEmpty = Utils.findRequiredView(source, com.zalletia.hobay.R.id.vs_search_empty, "field 'mVsSearchEmpty'");
    target.mTvEmptyDes = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_empty_des, "field 'mTvEmptyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click arriving right after another; this sits on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressSearchActivity target = this.target;
    // Unbinding twice throws; the first call also detaches the back icon's listener so it no
    // longer points at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvAddress = null;
    target.mVsSearchEmpty = null;
    target.mTvEmptyDes = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

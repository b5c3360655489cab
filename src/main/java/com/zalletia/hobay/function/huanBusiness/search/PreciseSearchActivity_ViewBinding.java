/*
 * Assigns PreciseSearchActivity's back icon, search box and result list from a layout, and wires
 * only the back icon to onViewClicked. unbind clears them again and allows only one call.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PreciseSearchActivity_ViewBinding implements Unbinder {
  private PreciseSearchActivity target;

  private View viewIvBack;

  @UiThread
  public PreciseSearchActivity_ViewBinding(PreciseSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreciseSearchActivity_ViewBinding(final PreciseSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Debounced, so rapid repeated taps on back give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Looked up and cast in one step; a missing id or a wrong view type throws.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRcyDel = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rcyDel, "field 'mRcyDel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreciseSearchActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSearch = null;
    target.mRcyDel = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

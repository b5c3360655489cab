/*
 * Binds SearchPartnerActivity's search field and list, and wires the back button to onViewClicked
 * through a debouncing listener. The back view has no field and is kept only so unbind can remove
 * its listener.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class SearchPartnerActivity_ViewBinding implements Unbinder {
  private SearchPartnerActivity target;

  private View backView;

  public SearchPartnerActivity_ViewBinding(SearchPartnerActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPartnerActivity_ViewBinding(final SearchPartnerActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchPartnerActivity target = this.target;
    // Unbinding twice throws; the fields and the back listener are cleared so the binding keeps no
    // view references afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

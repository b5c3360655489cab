/*
 * Connects ComplaintsProductFragment to its inflated layout. The constructor finds each required
 * view by id, casts it and stores it in the fragment's fields. It also attaches a debouncing click
 * listener to the submit button that calls onViewClicked. The submit view is kept in a field so
 * unbind can remove that listener. unbind nulls every bound field and the listener, and a second
 * call throws IllegalStateException because target is cleared first.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class ComplaintsProductFragment_ViewBinding implements Unbinder {
  private ComplaintsProductFragment target;

  private View submitView;

  public ComplaintsProductFragment_ViewBinding(final ComplaintsProductFragment target,
      View source) {
    this.target = target;

    View view;
    target.mIvProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvComplaintsReason = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_complaints_reason, "field 'mTvComplaintsReason'", TextView.class);
    target.mRvComplaintsReason = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_complaints_reason, "field 'mRvComplaintsReason'", RecyclerView.class);
    target.mTvComplaintsContent = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_complaints_content, "field 'mTvComplaintsContent'", TextView.class);
    target.mEtComplaintsContent = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_complaints_content, "field 'mEtComplaintsContent'", EditText.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    // The submit button has no field in the fragment; it is held only here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintsProductFragment target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mTvComplaintsReason = null;
    target.mRvComplaintsReason = null;
    target.mTvComplaintsContent = null;
    target.mEtComplaintsContent = null;
    target.mRvPic = null;

    // Removing the listener drops the anonymous object that holds the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Connects ComplaintsInfoFragment to its inflated layout. The constructor looks up each view by
 * id, casts it and assigns it to the fragment's field. On the product picture, name and price it
 * also installs a debouncing click listener that forwards to onViewClicked. Those three views are
 * kept in fields so unbind can remove their listeners later. unbind clears every fragment field
 * and listener and may run only once; a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.home.complaints.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ComplaintsInfoFragment_ViewBinding implements Unbinder {
  private ComplaintsInfoFragment target;

  private View productPicView;

  private View productNameView;

  private View productPriceView;

  public ComplaintsInfoFragment_ViewBinding(final ComplaintsInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error raised when the
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_product_pic, "field 'mIvProductPic' and method 'onViewClicked'");
    target.mIvProductPic = Utils.castView(view, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    productPicView = view;
    // The debouncing listener filters repeated clicks before passing the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_product_name, "field 'mTvProductName' and method 'onViewClicked'");
    target.mTvProductName = Utils.castView(view, com.zalletia.hobay.R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    productNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_price, "field 'mTvProductPrice' and method 'onViewClicked'");
    target.mTvProductPrice = Utils.castView(view, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    productPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and need no field of their own
    // here.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvEvidence = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.evidence, "field 'mTvEvidence'", TextView.class);
    target.mTvComplaintsReason = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_complaints_reason, "field 'mTvComplaintsReason'", TextView.class);
    target.mTvComplaintsContent = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_complaints_content, "field 'mTvComplaintsContent'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComplaintsInfoFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvEvidence = null;
    target.mTvComplaintsReason = null;
    target.mTvComplaintsContent = null;
    target.mRvPic = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // fragment.
    productPicView.setOnClickListener(null);
    productPicView = null;
    productNameView.setOnClickListener(null);
    productNameView = null;
    productPriceView.setOnClickListener(null);
    productPriceView = null;
  }
}

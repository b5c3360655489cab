/*
 * Connects the fragment's annotated fields to views found under the given root, and routes clicks
 * on the bottom bar and the confirm button to onViewClicked. Every lookup is required, so a
 * missing or wrongly typed view fails during binding with the field name in the message. unbind
 * clears the fields and the listeners and can run only once.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;

public class SelectProductFragment_ViewBinding implements Unbinder {
  private SelectProductFragment target;

  private View rlBottomView;
  private View btnConfirmView;

  public SelectProductFragment_ViewBinding(final SelectProductFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mRvBottomSheet = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_bottom_sheet, "field 'mRvBottomSheet'", RecyclerView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", CustomBottomSheet.class);
    target.mTvRedCount = Utils.findRequiredViewAsType(source, R.id.tv_red_count, "field 'mTvRedCount'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom' and method 'onViewClicked'");
    target.mRlBottom = Utils.castView(view, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    rlBottomView = view;
    // A click passes through DebouncingOnClickListener before it reaches onViewClicked, which then
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and set to null first, so a second unbind throws instead of clearing
    // again.
    SelectProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvProduct = null;
    target.mRvBottomSheet = null;
    target.mBottomSheet = null;
    target.mTvRedCount = null;
    target.mTvCount = null;
    target.mRlBottom = null;
    target.mBtnConfirm = null;

    // The click listeners are removed from the stored views so those views no longer reach the
    // fragment.
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

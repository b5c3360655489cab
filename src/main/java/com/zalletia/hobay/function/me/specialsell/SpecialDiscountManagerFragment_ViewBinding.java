/*
 * Binds the manager fragment's views to its fields and sends clicks on the publish button, the
 * delete text and the edit text to its onViewClicked. The clickable views are kept in fields so
 * unbind can detach their listeners. unbind also clears every bound field and works once only; a
 * second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SpecialDiscountManagerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private SpecialDiscountManagerFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View btnImmediatelyPublishView;

  private View tvEditView;

  private View tvDeleteView;

  public SpecialDiscountManagerFragment_ViewBinding(final SpecialDiscountManagerFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, when the layout lacks the id or the view has
    // another type.
    target.tvStartTimes = Utils.findRequiredViewAsType(source, R.id.tv_start_times, "field 'tvStartTimes'", TextView.class);
    target.tvEndTimes = Utils.findRequiredViewAsType(source, R.id.tv_end_times, "field 'tvEndTimes'", TextView.class);
    target.tvSpecialMangerVisit = Utils.findRequiredViewAsType(source, R.id.tv_special_manger_visit, "field 'tvSpecialMangerVisit'", TextView.class);
    target.imAct = Utils.findRequiredViewAsType(source, R.id.im_act, "field 'imAct'", ImageView.class);
    target.rvSellGoods = Utils.findRequiredViewAsType(source, R.id.rv_sell_goods, "field 'rvSellGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_immediately_publish, "field 'btnImmediatelyPublish' and method 'onViewClicked'");
    target.btnImmediatelyPublish = Utils.castView(view, R.id.btn_immediately_publish, "field 'btnImmediatelyPublish'", Button.class);
    btnImmediatelyPublishView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inLayoutVisitSpecialAct = Utils
        .findRequiredViewAsType(source, R.id.in_layout_visit_special_act, "field 'inLayoutVisitSpecialAct'", LinearLayout.class);
    target.inLayoutPushGoodsEmpty = Utils
        .findRequiredViewAsType(source, R.id.in_layout_push_goods_empty, "field 'inLayoutPushGoodsEmpty'", RelativeLayout.class);
    // The delete and edit views are not stored on the fragment; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDiscountManagerFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTimes = null;
    target.tvEndTimes = null;
    target.tvSpecialMangerVisit = null;
    target.imAct = null;
    target.rvSellGoods = null;
    target.btnImmediatelyPublish = null;
    target.inLayoutVisitSpecialAct = null;
    target.inLayoutPushGoodsEmpty = null;

    // Detaching the listeners stops these views from calling into a fragment whose bindings are
    // cleared.
    btnImmediatelyPublishView.setOnClickListener(null);
    btnImmediatelyPublishView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}

/*
 * Butter Knife binding for AuctionSubmitBailFrag. The constructor assigns the six bound views from
 * the given root, throwing if one is missing or of the wrong type, and routes debounced clicks on
 * commit, the address row and the agreement link to onViewClicked. unbind clears those fields and
 * listeners, and throws on a second call.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AuctionSubmitBailFrag_ViewBinding implements Unbinder {
  private AuctionSubmitBailFrag target;

  private View commitView;

  private View infoView;

  private View licenseView;

  public AuctionSubmitBailFrag_ViewBinding(final AuctionSubmitBailFrag target, View source) {
    this.target = target;

    target.fuhao = Utils.findRequiredViewAsType(source, R.id.fuhao, "field 'fuhao'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
    View view;
    // The three click views are kept only so unbind can detach their listeners; the fragment holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license, "method 'onViewClicked'");
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionSubmitBailFrag target = this.target;
    // Clearing the field before detaching makes a repeated unbind throw instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuhao = null;
    target.tvConsignee = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.mCbReadAndAccept = null;

    commitView.setOnClickListener(null);
    commitView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
  }
}

/*
 * Fills an address list row holder's two text views and check icon from the row's view and clears
 * them again on unbind.
 */
package com.zalletia.hobay.function.Location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ViewHolder target;

  /**
   * source is the row's root view. A missing id or wrong type throws, naming the field, so the row
   * layout must contain all three views.
   */
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    target.mIvItemChecked = Utils.findRequiredViewAsType(source, R.id.iv_item_checked, "field 'mIvItemChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws; the first call drops the holder and its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressTitle = null;
    target.mTvAddressDetail = null;
    target.mIvItemChecked = null;
  }
}

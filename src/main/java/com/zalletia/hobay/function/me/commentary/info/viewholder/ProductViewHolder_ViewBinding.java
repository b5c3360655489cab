/*
 * Fills the four view fields of ProductViewHolder from the item view and clears them again in
 * unbind. Each lookup requires the id to exist with the stated view type. Ids come from both
 * cn.tanpinhui.R and com.zalletia.hobay.R.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  private ProductViewHolder target;

  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, naming the field in the message.
    target.mIvProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProductImg'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductAttributes = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_product_attributes, "field 'mTvProductAttributes'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    // The target is nulled below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductImg = null;
    target.mTvProductName = null;
    target.mTvProductAttributes = null;
    target.mTvProductPrice = null;
  }
}

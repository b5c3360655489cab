/*
 * Fills the six view fields of TitleViewHolder from the item view and clears them in unbind. Each
 * lookup requires the id to be present with the stated type. The avatar must be a CircleImageView,
 * not a plain ImageView. Ids are read from both cn.tanpinhui.R and com.zalletia.hobay.R.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TitleViewHolder_ViewBinding implements Unbinder {
  private TitleViewHolder target;

  public TitleViewHolder_ViewBinding(TitleViewHolder target, View source) {
    this.target = target;

    // Throws if iv_header is missing or is not a CircleImageView.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvCommentary = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_commentary, "field 'mTvCommentary'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    TitleViewHolder target = this.target;
    // The target is cleared below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvNumber = null;
    target.mTvCommentary = null;
    target.mRatingBar = null;
  }
}

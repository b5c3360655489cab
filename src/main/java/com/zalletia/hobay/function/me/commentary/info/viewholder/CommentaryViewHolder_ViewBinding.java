/*
 * Fills the seven view fields of CommentaryViewHolder from the item view and later clears them.
 * The constructor looks up each id in source and requires a view of the stated type. unbind nulls
 * every field and may run only once. The ids come from two R classes, cn.tanpinhui.R and
 * com.zalletia.hobay.R, and both sets must exist in the inflated layout.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class CommentaryViewHolder_ViewBinding implements Unbinder {
  private CommentaryViewHolder target;

  public CommentaryViewHolder_ViewBinding(CommentaryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The message
    // names the field.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFirstTag = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_first_tag, "field 'mTvFirstTag'", TextView.class);
    target.mTvSecondTag = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_second_tag, "field 'mTvSecondTag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_good, "field 'mTvGood'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentaryViewHolder target = this.target;
    // The target is nulled just below, so a second unbind takes this branch and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvFirstTag = null;
    target.mTvSecondTag = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvGood = null;
  }
}

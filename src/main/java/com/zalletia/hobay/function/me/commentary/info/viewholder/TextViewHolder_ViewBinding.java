/*
 * Fills and clears the single text view field of TextViewHolder. The id is resolved through
 * com.zalletia.hobay.R.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class TextViewHolder_ViewBinding implements Unbinder {
  private TextViewHolder target;

  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    this.target = target;

    target.mTvAllCommentary = Utils.findRequiredViewAsType(source, R.id.tv_all_commentary, "field 'mTvAllCommentary'", TextView.class);
  }

  @Override
  public void unbind() {
    TextViewHolder target = this.target;
    // A repeated unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllCommentary = null;
  }
}

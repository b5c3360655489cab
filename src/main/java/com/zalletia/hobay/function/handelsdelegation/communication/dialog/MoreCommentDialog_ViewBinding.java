/*
 * Connects a MoreCommentDialog to its title, recycler view and comment panel, and routes
 * close-icon clicks to onViewClicked. unbind clears all of them.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;

public class MoreCommentDialog_ViewBinding implements Unbinder {
  private MoreCommentDialog target;

  private View deleteView;

  public MoreCommentDialog_ViewBinding(MoreCommentDialog target) {
    // Uses the decor view as the lookup root, which works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public MoreCommentDialog_ViewBinding(final MoreCommentDialog target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the view is absent or of another type,
    // instead of leaving the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // comment_panel is resolved from the com.zalletia.hobay R class, while the other ids come from
    // cn.tanpinhui.
    target.mCommentPanel = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.comment_panel, "field 'mCommentPanel'", CommentPanelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    // The debouncing listener and the dialog's own fast-click check both sit in front of
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreCommentDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fields are nulled after this, which the dialog's null checks on mRvComment and
    // mCommentPanel treat as unbound.
    this.target = null;

    target.mTvTitle = null;
    target.mRvComment = null;
    target.mCommentPanel = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

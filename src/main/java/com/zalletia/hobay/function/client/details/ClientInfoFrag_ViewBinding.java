/*
 * Finds each annotated ClientInfoFrag view in the inflated layout, failing if a required one is
 * missing or of the wrong type, and assigns it to the fragment field. The four clickable views
 * (phone, editor, tv_cancel and editor2) also get debouncing listeners that forward to
 * onViewClicked. Those views are kept in fields so unbind can detach the listeners. unbind clears
 * the target reference first, so a second call throws, then nulls every view field and listener.
 */
package com.zalletia.hobay.function.client.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

public class ClientInfoFrag_ViewBinding implements Unbinder {
  private ClientInfoFrag target;

  /**
   * These four fields hold the clickable views so their listeners can be removed after the
   * fragment's own fields are nulled.
   */
  private View phoneView;

  private View editorView;

  private View cancelView;

  private View editor2View;

  public ClientInfoFrag_ViewBinding(final ClientInfoFrag target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is found once, cast, stored
    // and given a listener.
    View view;
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    phoneView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
    // These three ids resolve through cn.tanpinhui.R, while the rest use the imported
    // com.zalletia.hobay.R.
    target.mPosition = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.position, "field 'mPosition'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editor, "field 'mEditor' and method 'onViewClicked'");
    target.mEditor = Utils.castView(view, R.id.editor, "field 'mEditor'", RTextView.class);
    editorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
    // tv_cancel is found through cn.tanpinhui.R as well, and its clicks reach the same
    // onViewClicked switch.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, cn.tanpinhui.R.id.tv_cancel, "field 'mTvCancel'", RTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlEditor = Utils.findRequiredViewAsType(source, R.id.rl_editor, "field 'mRlEditor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.editor2, "field 'mEditor2' and method 'onViewClicked'");
    target.mEditor2 = Utils.castView(view, R.id.editor2, "field 'mEditor2'", RTextView.class);
    editor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClientInfoFrag target = this.target;
    // Nulling the target before anything else makes unbind run once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTips = null;
    target.mCard = null;
    target.mNickname = null;
    target.mPhone = null;
    target.mCompany = null;
    target.mPosition = null;
    target.mTvAddress = null;
    target.mAddress = null;
    target.mEditor = null;
    target.mCreateTime = null;
    target.mTvCancel = null;
    target.mRlEditor = null;
    target.mEditor2 = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listener classes.
    phoneView.setOnClickListener(null);
    phoneView = null;
    editorView.setOnClickListener(null);
    editorView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editor2View.setOnClickListener(null);
    editor2View = null;
  }
}

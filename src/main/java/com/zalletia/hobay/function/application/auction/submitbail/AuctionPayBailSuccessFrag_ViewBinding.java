/*
 * Butter Knife binding for AuctionPayBailSuccessFrag. The constructor finds the go-to-hall view
 * and routes its debounced clicks to onViewClicked; unbind detaches that listener and throws if it
 * was already called.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AuctionPayBailSuccessFrag_ViewBinding implements Unbinder {
  private AuctionPayBailSuccessFrag target;

  private View gotoHallView;

  public AuctionPayBailSuccessFrag_ViewBinding(final AuctionPayBailSuccessFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvGotoHall, "method 'onViewClicked'");
    gotoHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No fragment fields are cleared here because the fragment binds no views, only the click
    // handler.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    gotoHallView.setOnClickListener(null);
    gotoHallView = null;
  }
}

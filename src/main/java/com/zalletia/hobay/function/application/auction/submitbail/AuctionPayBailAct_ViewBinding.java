/*
 * Butter Knife binding for AuctionPayBailAct. The constructor looks up each annotated view in the
 * given root, stores it in the activity's fields, and routes clicks on the six rows and buttons to
 * onViewClicked through debouncing listeners. Click views are also kept here so unbind can detach
 * them. unbind clears the activity's view fields and listeners once, and a second call throws.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AuctionPayBailAct_ViewBinding implements Unbinder {
  private AuctionPayBailAct target;

  private View rlYheView;

  private View rlCrashView;

  private View backView;

  private View payView;

  private View zhifubaoView;

  private View weixinView;

  public AuctionPayBailAct_ViewBinding(AuctionPayBailAct target) {
    // With only the activity given, the window's decor view serves as the root, so the content
    // view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionPayBailAct_ViewBinding(final AuctionPayBailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted string names the field in that error.
    target.ivSelectYhe = Utils.findRequiredViewAsType(source, R.id.iv_select_yhe, "field 'ivSelectYhe'", ImageView.class);
    target.ivSelectCrash = Utils.findRequiredViewAsType(source, R.id.iv_select_crash, "field 'ivSelectCrash'", ImageView.class);
    target.ivSelectZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_select_zhifubao, "field 'ivSelectZhifubao'", ImageView.class);
    target.ivSelectWeixin = Utils.findRequiredViewAsType(source, R.id.iv_select_weixin, "field 'ivSelectWeixin'", ImageView.class);
    target.mTvYheText = Utils.findRequiredViewAsType(source, R.id.tv_yhe_text, "field 'mTvYheText'", TextView.class);
    target.mTvYhe = Utils.findRequiredViewAsType(source, R.id.tv_yhe, "field 'mTvYhe'", TextView.class);
    target.mTvCrashText = Utils.findRequiredViewAsType(source, R.id.tv_crash_text, "field 'mTvCrashText'", TextView.class);
    target.mTvCrash = Utils.findRequiredViewAsType(source, R.id.tv_crash, "field 'mTvCrash'", TextView.class);
    // The two balance rows are needed both as fields, so showWallet can disable them, and as click
    // targets. The one view found is cast for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_yhe, "field 'mRlYhe' and method 'onViewClicked'");
    target.mRlYhe = Utils.castView(view, R.id.rl_yhe, "field 'mRlYhe'", RelativeLayout.class);
    rlYheView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_crash, "field 'mRlCrash' and method 'onViewClicked'");
    target.mRlCrash = Utils.castView(view, R.id.rl_crash, "field 'mRlCrash'", RelativeLayout.class);
    rlCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // The back, pay, zhifubao and weixin views only need click handling, so nothing is assigned to
    // the activity for them.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "method 'onViewClicked'");
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a repeated unbind hits the null check and
    // throws.
    AuctionPayBailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectYhe = null;
    target.ivSelectCrash = null;
    target.ivSelectZhifubao = null;
    target.ivSelectWeixin = null;
    target.mTvYheText = null;
    target.mTvYhe = null;
    target.mTvCrashText = null;
    target.mTvCrash = null;
    target.mRlYhe = null;
    target.mRlCrash = null;
    target.mTvOrderPrice = null;
    target.mTvCenter = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    rlYheView.setOnClickListener(null);
    rlYheView = null;
    rlCrashView.setOnClickListener(null);
    rlCrashView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}

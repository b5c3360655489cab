/*
 * Binds AssetsFragment's views and click handlers with ButterKnife. The constructor finds each
 * required view in source, casts it and assigns it to the fragment's field. It also sets a
 * DebouncingOnClickListener on each clickable view that forwards taps to onViewClicked. Every view
 * given a listener is kept in a field here so that unbind can remove that listener later. unbind
 * must run once after the constructor; it clears the fragment's fields and the listeners, and a
 * second call throws.
 */
package com.zalletia.hobay.function.me.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.StatisticsCircleView;

public class AssetsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AssetsFragment target;

  /**
   * These views are held only so unbind can take their click listeners off; there are twelve, one
   * for each ID in the fragment's click annotation.
   */
  private View viewTvQuestion;

  private View viewCircle;

  private View viewCbp;

  private View viewCbpCard;

  private View viewCash;

  private View viewTvCbpFirst;

  private View viewTvCbpSecond;

  private View viewTvCbpThird;

  private View viewTvServiceMoney;

  private View viewTvCbpCard;

  private View viewTvCbp;

  private View viewTvCash;

  public AssetsFragment_ViewBinding(final AssetsFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with an exception whose message
    // includes the description string.
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion' and method 'onViewClicked'");
    target.mTvQuestion = Utils.castView(view, R.id.tv_question, "field 'mTvQuestion'", ImageView.class);
    viewTvQuestion = view;
    // The debouncing listener ignores a repeat click until it re-enables itself, and this happens
    // before the fragment's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle, "field 'mCircle' and method 'onViewClicked'");
    target.mCircle = Utils.castView(view, R.id.circle, "field 'mCircle'", StatisticsCircleView.class);
    viewCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbp, "field 'mTvCbp' and method 'onViewClicked'");
    target.mTvCbp = Utils.castView(view, R.id.cbp, "field 'mTvCbp'", TextView.class);
    viewCbp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbp_card, "field 'mTvCbpCard' and method 'onViewClicked'");
    target.mTvCbpCard = Utils.castView(view, R.id.cbp_card, "field 'mTvCbpCard'", TextView.class);
    viewCbpCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This ID comes from cn.tanpinhui.R, matching the fragment's annotation for the same view.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.cash, "field 'mTvCash' and method 'onViewClicked'");
    target.mTvCash = Utils.castView(view, cn.tanpinhui.R.id.cash, "field 'mTvCash'", TextView.class);
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cbp_first, "field 'mTvCbpFirst' and method 'onViewClicked'");
    target.mTvCbpFirst = Utils.castView(view, R.id.tv_cbp_first, "field 'mTvCbpFirst'", TextView.class);
    viewTvCbpFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cbp_second, "field 'mTvCbpSecond' and method 'onViewClicked'");
    target.mTvCbpSecond = Utils.castView(view, R.id.tv_cbp_second, "field 'mTvCbpSecond'", TextView.class);
    viewTvCbpSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cbp_third, "field 'mTvCbpThird' and method 'onViewClicked'");
    target.mTvCbpThird = Utils.castView(view, R.id.tv_cbp_third, "field 'mTvCbpThird'", TextView.class);
    viewTvCbpThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_money, "field 'mTvServiceMoney' and method 'onViewClicked'");
    target.mTvServiceMoney = Utils.castView(view, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
    viewTvServiceMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three IDs are click targets with no matching field, so only the listener is set and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cbp_card, "method 'onViewClicked'");
    viewTvCbpCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_cbp, "method 'onViewClicked'");
    viewTvCbp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_cash, "method 'onViewClicked'");
    viewTvCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls the fragment's view fields, then removes each listener and
   * drops the held view.
   */
  @Override
  public void unbind() {
    AssetsFragment target = this.target;
    // Guards against unbinding twice; target is nulled right after, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalMoney = null;
    target.mTvQuestion = null;
    target.mCircle = null;
    target.mTvCbp = null;
    target.mTvCbpCard = null;
    target.mTvCash = null;
    target.mTvCbpFirst = null;
    target.mTvCbpSecond = null;
    target.mTvCbpThird = null;
    target.mTvServiceMoney = null;

    // Removing the listeners stops later clicks from calling onViewClicked on a fragment whose
    // view fields are now null.
    viewTvQuestion.setOnClickListener(null);
    viewTvQuestion = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewCbp.setOnClickListener(null);
    viewCbp = null;
    viewCbpCard.setOnClickListener(null);
    viewCbpCard = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewTvCbpFirst.setOnClickListener(null);
    viewTvCbpFirst = null;
    viewTvCbpSecond.setOnClickListener(null);
    viewTvCbpSecond = null;
    viewTvCbpThird.setOnClickListener(null);
    viewTvCbpThird = null;
    viewTvServiceMoney.setOnClickListener(null);
    viewTvServiceMoney = null;
    viewTvCbpCard.setOnClickListener(null);
    viewTvCbpCard = null;
    viewTvCbp.setOnClickListener(null);
    viewTvCbp = null;
    viewTvCash.setOnClickListener(null);
    viewTvCash = null;
  }
}

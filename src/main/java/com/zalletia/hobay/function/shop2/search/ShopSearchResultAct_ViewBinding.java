/*
 * Binds the result screen's search box, price tab, complex tab and product grid into the activity,
 * and sends clicks on six views to its onViewClicked through debouncing listeners. Three views
 * serve as both a field and a click source, while back, new and hot are bound for clicks only and
 * are told apart by id in the activity. Unbind clears the four fields, detaches all six listeners
 * and throws on a second call.
 */
package com.zalletia.hobay.function.shop2.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class ShopSearchResultAct_ViewBinding implements Unbinder {
  private ShopSearchResultAct target;

  private View viewSearch;
  private View viewBack;
  private View viewSortComplex;
  private View viewSortHot;
  private View viewSortPrice;
  private View viewSortNew;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public ShopSearchResultAct_ViewBinding(ShopSearchResultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearchResultAct_ViewBinding(final ShopSearchResultAct target, View source) {
    this.target = target;

    View view;
    // The search box is bound as a click source as well as a field; the activity's handler
    // navigates on that tap.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    // castView checks the view is a TextView, the type of the activity's field.
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
    viewSearch = view;
    // Every listener calls the same handler, which also applies its own FastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price tab needs a field as well as a click, since the activity changes its sort icon and
    // compares taps against it.
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mTvSortPrice' and method 'onViewClicked'");
    target.mTvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'mTvSortPrice'", TextView.class);
    viewSortPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvGoodList = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_good_list, "field 'mRvGoodList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_complex, "field 'mTvSortComplex' and method 'onViewClicked'");
    target.mTvSortComplex = Utils.castView(view, R.id.tv_sort_complex, "field 'mTvSortComplex'", TextView.class);
    viewSortComplex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only; the activity keeps no field for back, new or hot.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_new, "method 'onViewClicked'");
    viewSortNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_hot, "method 'onViewClicked'");
    viewSortHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopSearchResultAct target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the four fields the constructor assigned are cleared on the activity.
    target.mEtSearch = null;
    target.mTvSortPrice = null;
    target.mRvGoodList = null;
    target.mTvSortComplex = null;

    // Detaching each listener releases the anonymous classes that capture the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSortPrice.setOnClickListener(null);
    viewSortPrice = null;
    viewSortComplex.setOnClickListener(null);
    viewSortComplex = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSortNew.setOnClickListener(null);
    viewSortNew = null;
    viewSortHot.setOnClickListener(null);
    viewSortHot = null;
  }
}

/*
 * Binds a GoodListActivity's views to its fields and sends clicks from eight views to its
 * onViewClicked method. The constructor looks up every id in the given source view, or in the
 * window's decor view. It fills ten target fields and keeps each clickable view in a private
 * field. unbind later nulls those target fields, removes the listeners and clears the target. The
 * binding must therefore be built after the layout is inflated, and unbind may run only once.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.view.BackTopImageView;

public class GoodListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is also how a second unbind call is detected and
     * rejected.
     */
    private GoodListActivity target;

    /**
     * Each of these eight fields holds a clickable view so that unbind can detach its listener.
     * For tv_sort_new, tv_sort_hot and tv_distance this is the only reference, because the
     * activity has no field for them.
     */
    private View etSearchView;
    private View tvSortPriceView;
    private View ivBackView;
    private View tvSortComplexView;
    private View tvSelectionView;
    private View tvSortNewView;
    private View tvSortHotView;
    private View tvDistanceView;

    @UiThread
    public GoodListActivity_ViewBinding(GoodListActivity target) {
        // Searches the whole window, so setContentView must already have run. Otherwise the first
        // required lookup fails and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodListActivity_ViewBinding(final GoodListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string is used only to
        // word that exception.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws with the field description
        // if it is not.
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
        etSearchView = view;
        // The debouncing listener drops a click that arrives before the main thread's next pass
        // after an earlier debounced click. This holds across all views bound this way, so a
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mTvSortPrice' and method 'onViewClicked'");
        target.mTvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'mTvSortPrice'", TextView.class);
        tvSortPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only as a field with no click route. mVsSearchEmpty is kept as a plain View, so no
        // type check is made.
        target.mRvGoodList = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_good_list, "field 'mRvGoodList'", RecyclerView.class);
        target.mVsSearchEmpty = Utils.findRequiredView(source, com.zalletia.hobay.R.id.vs_search_empty, "field 'mVsSearchEmpty'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_complex, "field 'mTvSortComplex' and method 'onViewClicked'");
        target.mTvSortComplex = Utils.castView(view, R.id.tv_sort_complex, "field 'mTvSortComplex'", TextView.class);
        tvSortComplexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGoodList = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_good_list, "field 'mTvGoodList'", TextView.class);
        target.mLlSortContainer = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ll_sort_container, "field 'mLlSortContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_selection, "field 'mTvSelection' and method 'onViewClicked'");
        target.mTvSelection = Utils.castView(view, com.zalletia.hobay.R.id.tv_selection, "field 'mTvSelection'", TextView.class);
        tvSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvBackTop = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_back_top, "field 'mIvBackTop'", BackTopImageView.class);
        // Click-only binding. The activity gets no field for this view, so onViewClicked must tell
        // it apart by its id.
        view = Utils.findRequiredView(source, R.id.tv_sort_new, "method 'onViewClicked'");
        tvSortNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_hot, "method 'onViewClicked'");
        tvSortHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_distance, "method 'onViewClicked'");
        tvDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and clears the field before the work starts. A repeated
        // call then throws instead of clearing twice.
        GoodListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mTvSortPrice = null;
        target.mRvGoodList = null;
        target.mVsSearchEmpty = null;
        target.mIvBack = null;
        target.mTvSortComplex = null;
        target.mTvGoodList = null;
        target.mLlSortContainer = null;
        target.mTvSelection = null;
        target.mIvBackTop = null;

        // Removing each listener drops the anonymous listener that refers to the activity. Nulling
        // the field then lets the view go.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        tvSortPriceView.setOnClickListener(null);
        tvSortPriceView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSortComplexView.setOnClickListener(null);
        tvSortComplexView = null;
        tvSelectionView.setOnClickListener(null);
        tvSelectionView = null;
        tvSortNewView.setOnClickListener(null);
        tvSortNewView = null;
        tvSortHotView.setOnClickListener(null);
        tvSortHotView = null;
        tvDistanceView.setOnClickListener(null);
        tvDistanceView = null;
    }
}

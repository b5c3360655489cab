/*
 * Connects PublishActFragment's annotated view fields and its onViewClicked handler to views under
 * a given root. The constructor looks up each required view, stores it in the fragment's field,
 * and wires five click targets to DebouncingOnClickListener instances that all forward to
 * onViewClicked, which then switches on the view id. The click views are kept so unbind can detach
 * their listeners; unbind then clears every bound field and may run only once per binding.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PublishActFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private PublishActFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewBtnSearch;
    private View viewSetDiscount;
    private View viewSetSpecialPrice;
    private View viewImmediatelyApply;
    private View viewSearchImmediatelyApply;

    @UiThread
    public PublishActFragment_ViewBinding(final PublishActFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type, and the quoted
        // text names the field in that error. The ids, including et_search from the other R class,
        // match the fragment's @BindView annotations.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvSelectGoods = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_select_goods, "field 'rvSelectGoods'", RecyclerView.class);
        target.rvSellGoods = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rv_sell_goods, "field 'rvSellGoods'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.layout, "field 'layout'", LinearLayout.class);
        target.ll_search_empty = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ll_search_empty, "field 'll_search_empty'", LinearLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.ll_select_goods = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ll_select_goods, "field 'll_select_goods'", LinearLayout.class);
        // Click views only need to exist, not to have a specific type, since they are only given a
        // listener.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_search, "method 'onViewClicked'");
        viewBtnSearch = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so rapid double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onViewClicked can branch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_set_discount, "method 'onViewClicked'");
        viewSetDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_set_special_price, "method 'onViewClicked'");
        viewSetSpecialPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_immediately_apply, "method 'onViewClicked'");
        viewImmediatelyApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_search_immediately_apply, "method 'onViewClicked'");
        viewSearchImmediatelyApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActFragment target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment must not use these fields after unbind; they are all null from here on.
        target.etSearch = null;
        target.rvSelectGoods = null;
        target.rvSellGoods = null;
        target.layout = null;
        target.ll_search_empty = null;
        target.layoutEmpty = null;
        target.ll_select_goods = null;
        // Listeners are detached before the references are dropped, so these views no longer call
        // into the fragment.
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewSetDiscount.setOnClickListener(null);
        viewSetDiscount = null;
        viewSetSpecialPrice.setOnClickListener(null);
        viewSetSpecialPrice = null;
        viewImmediatelyApply.setOnClickListener(null);
        viewImmediatelyApply = null;
        viewSearchImmediatelyApply.setOnClickListener(null);
        viewSearchImmediatelyApply = null;
    }
}

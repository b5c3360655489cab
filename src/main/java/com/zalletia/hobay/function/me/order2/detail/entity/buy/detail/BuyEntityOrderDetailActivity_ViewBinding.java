/*
 * Binds the buyer's order-detail views into the activity's fields and routes clicks. Four action
 * buttons and a back button all call onViewClicked, and the view holding each listener is kept in
 * a field. A container, a centre title and a list are bound as fields only. unbind reverses it: it
 * nulls the activity's fields and removes the listeners from the kept views. A binding can be
 * cleared only once.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

/**
 * Butter Knife binding of the buyer's order detail, in the generated style.
 */
public class BuyEntityOrderDetailActivity_ViewBinding implements Unbinder {
    private BuyEntityOrderDetailActivity target;

    private View viewDetailFirst;
    private View viewDetailSecond;
    private View viewDetailThird;
    private View viewDetailFourth;
    private View viewBack;

    public BuyEntityOrderDetailActivity_ViewBinding(BuyEntityOrderDetailActivity target) {
        // Without a separate root, views are looked up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BuyEntityOrderDetailActivity_ViewBinding(final BuyEntityOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_detail_first, "field 'mBtnDetailFirst' and method 'onViewClicked'");
        target.mBtnDetailFirst = Utils.castView(view, R.id.btn_detail_first, "field 'mBtnDetailFirst'", Button.class);
        viewDetailFirst = view;
        // Each DebouncingOnClickListener drops a click that follows another too quickly, before
        // calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_second, "field 'mBtnDetailSecond' and method 'onViewClicked'");
        target.mBtnDetailSecond = Utils.castView(view, R.id.btn_detail_second, "field 'mBtnDetailSecond'", Button.class);
        viewDetailSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_third, "field 'mBtnDetailThird' and method 'onViewClicked'");
        target.mBtnDetailThird = Utils.castView(view, R.id.btn_detail_third, "field 'mBtnDetailThird'", Button.class);
        viewDetailThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_fourth, "field 'mBtnDetailFourth' and method 'onViewClicked'");
        target.mBtnDetailFourth = Utils.castView(view, R.id.btn_detail_fourth, "field 'mBtnDetailFourth'", Button.class);
        viewDetailFourth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no listener, so unbind only nulls their fields.
        target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", ConstraintLayout.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back button is kept only to detach its listener. No field of the activity holds it.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyEntityOrderDetailActivity target = this.target;
        // A second unbind throws rather than running on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later unbind fails at the check above.
        this.target = null;

        target.mBtnDetailFirst = null;
        target.mBtnDetailSecond = null;
        target.mBtnDetailThird = null;
        target.mBtnDetailFourth = null;
        target.mBtnContainer = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;
        // Listeners are removed from the kept views, so the views no longer call into the activity
        // once it is unbound.
        viewDetailFirst.setOnClickListener(null);
        viewDetailFirst = null;
        viewDetailSecond.setOnClickListener(null);
        viewDetailSecond = null;
        viewDetailThird.setOnClickListener(null);
        viewDetailThird = null;
        viewDetailFourth.setOnClickListener(null);
        viewDetailFourth = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

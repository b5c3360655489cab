/*
 * Connects PlanActivity's views to its fields and routes their clicks to onViewClicked during
 * construction, then undoes both in unbind. The three clickable views are kept in fields so that
 * unbind can remove their listeners, and unbind may run only once.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PlanActivity_ViewBinding implements Unbinder {
    private PlanActivity target;

    private View viewIvBack;

    private View viewBtnProduct;

    private View viewTvRight;

    public PlanActivity_ViewBinding(PlanActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PlanActivity_ViewBinding(final PlanActivity target, View source) {
        this.target = target;

        target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'",
                RecyclerView.class);
        target.mVs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'mVs'", ViewStub.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'mTvCenter'",
                TextView.class);
        View view;
        // tv_right is both a field and a click target, so it is found once and then cast
        // separately; the description names both uses for the error raised if the view is missing.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_right,
                "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, cn.tanpinhui.R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        // DebouncingOnClickListener drops a click that comes right after another, on top of the
        // activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product, "method 'onViewClicked'");
        viewBtnProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PlanActivity target = this.target;
        // A second call to unbind throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvProductList = null;
        target.mVs = null;
        target.mTvCenter = null;
        target.mTvRight = null;

        // Removing the listeners means the views no longer reach the activity through their click
        // callbacks.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnProduct.setOnClickListener(null);
        viewBtnProduct = null;
    }
}

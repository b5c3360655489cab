/*
 * Connects the activity's fields to views found under a root view. Clicks on the bottom bar, the
 * confirm button and the back icon are sent to onViewClicked through ButterKnife's debouncing
 * listeners. The target and the three clicked views are kept so that unbind can clear the fields
 * and detach those listeners. The ids come from two R classes, and each id must exist in the
 * inflated layout.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;
import com.google.android.material.tabs.TabLayout;

public class BarterSelectCategoryActivity_ViewBinding implements Unbinder {
    private BarterSelectCategoryActivity target;

    private View rlBottomView;
    private View btnConfirmView;
    private View ivBackView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set.
     */
    public BarterSelectCategoryActivity_ViewBinding(BarterSelectCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BarterSelectCategoryActivity_ViewBinding(final BarterSelectCategoryActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw if the id is missing or the view has the wrong type, and
        // the message names the field.
        target.mVsFirstEnter = Utils.findRequiredViewAsType(source, R.id.vs_first_enter, "field 'mVsFirstEnter'", ViewStub.class);
        target.mHead = Utils.findRequiredView(source, cn.tanpinhui.R.id.head, "field 'mHead'");
        View view;
        // The bottom bar is both a field and a click source, so it is cast separately and kept in
        // rlBottomView for unbind.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.rl_bottom, "field 'mRlBottom' and method 'onViewClicked'");
        target.mRlBottom = Utils.castView(view, cn.tanpinhui.R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        rlBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'mTabCategory'", TabLayout.class);
        target.mVpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'mVpCategory'", ViewPager.class);
        target.mRvBottomSheet = Utils.findRequiredViewAsType(source, R.id.rv_bottom_sheet, "field 'mRvBottomSheet'", RecyclerView.class);
        target.mBottomSheet = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.bottom_sheet, "field 'mBottomSheet'", CustomBottomSheet.class);
        target.mTvRedCount = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_red_count, "field 'mTvRedCount'", TextView.class);
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, cn.tanpinhui.R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCount = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_count, "field 'mTvCount'", TextView.class);
        // The back icon has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws, because the first call clears target.
     */
    @Override
    public void unbind() {
        BarterSelectCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVsFirstEnter = null;
        target.mHead = null;
        target.mRlBottom = null;
        target.mTvCenter = null;
        target.mTabCategory = null;
        target.mVpCategory = null;
        target.mRvBottomSheet = null;
        target.mBottomSheet = null;
        target.mTvRedCount = null;
        target.mBtnConfirm = null;
        target.mTvCount = null;

        // Listeners are removed through the saved views, because the target's fields are already
        // null at this point.
        rlBottomView.setOnClickListener(null);
        rlBottomView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

/*
 * Binds the refund-detail fragment's fields to views found in an already inflated layout, and
 * wires three of those views to the fragment's onViewClicked(View). Every lookup is required, so
 * the constructor can only run once the layout exists. unbind first nulls the fragment's fields
 * and then detaches the click listeners through the views this binding kept for itself. The target
 * reference is cleared on the first unbind, so a second call throws.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BaseRefundDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null here is the marker that the bindings are already
     * cleared.
     */
    private BaseRefundDetailFragment target;

    /**
     * The three clickable views are kept here rather than read back from the fragment, so unbind
     * can still remove their listeners after the fragment's fields have been nulled.
     */
    private View btnLeftView;
    private View btnRightView;
    private View tvShopView;

    /**
     * Every lookup is required, so an id missing from source throws here, with the quoted field
     * name in the message. Ids come from both com.zalletia.hobay.R and cn.tanpinhui.R, and each must
     * resolve inside the inflated view.
     */
    public BaseRefundDetailFragment_ViewBinding(BaseRefundDetailFragment target, View source) {
        this.target = target;

        target.mTvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'mTvTopTips'", TextView.class);
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'mTvTip2'", TextView.class);
        target.mTvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip_3, "field 'mTvTip3'", TextView.class);
        // One lookup serves both the field and the click handler, so the message names both;
        // castView then checks that the view really is a Button.
        View view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, cn.tanpinhui.R.id.btn_left, "field 'mBtnLeft'", Button.class);
        btnLeftView = view;
        // The debouncing listener drops rapid repeat clicks. All three views forward to the same
        // onViewClicked(View), which has to tell them apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, cn.tanpinhui.R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_shop, "field 'mTvShop' and method 'onViewClicked'");
        target.mTvShop = Utils.castView(view, cn.tanpinhui.R.id.tv_shop, "field 'mTvShop'", TextView.class);
        tvShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mTvRefundType'", TextView.class);
        target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
        target.mTvRefundIntroLeft = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro_left, "field 'mTvRefundIntroLeft'", TextView.class);
        target.mTvRefundIntro = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro, "field 'mTvRefundIntro'", TextView.class);
        target.mLlProof = Utils.findRequiredViewAsType(source, R.id.ll_proof, "field 'mLlProof'", LinearLayout.class);
        target.mTvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'mTvRefundNumber'", TextView.class);
        target.mTvRefundApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_apply_time, "field 'mTvRefundApplyTime'", TextView.class);
        target.mTvRefundResultTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_result_time, "field 'mTvRefundResultTime'", TextView.class);
        target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'mClContainer'", ConstraintLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.mLlShopAbout = Utils.findRequiredViewAsType(source, R.id.ll_shop_about, "field 'mLlShopAbout'", LinearLayout.class);
        // mVReason and mVBottom are bound as plain View, so no type check is made for them.
        target.mVReason = Utils.findRequiredView(source, R.id.v_reason, "field 'mVReason'");
        target.mVBottom = Utils.findRequiredView(source, cn.tanpinhui.R.id.v_bottom, "field 'mVBottom'");
        target.mTvMoney = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseRefundDetailFragment target = this.target;
        // Reading and clearing the target first makes a second unbind fail here, before any field
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTopTips = null;
        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mTvTip3 = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvShop = null;
        target.mTvRefundType = null;
        target.mTvRefundReason = null;
        target.mTvRefundIntroLeft = null;
        target.mTvRefundIntro = null;
        target.mLlProof = null;
        target.mTvRefundNumber = null;
        target.mTvRefundApplyTime = null;
        target.mTvRefundResultTime = null;
        target.mClContainer = null;
        target.mTvCountDown = null;
        target.mLlShopAbout = null;
        target.mVReason = null;
        target.mVBottom = null;
        target.mTvMoney = null;

        // Listeners are removed last; until then this binding is the only holder of these three
        // views.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        tvShopView.setOnClickListener(null);
        tvShopView = null;
    }
}

/*
 * Binds the payment order screen's views to the activity's fields. Clicks on the payment options,
 * recharge, pay, change-count and back controls all go to the activity's single onViewClicked
 * handler. The constructor looks up every required view in the given root and assigns the typed
 * fields. It also keeps its own reference to each clickable view so unbind can later detach the
 * listeners. unbind may run only once: it nulls the activity's fields and clears each listener,
 * after which the binding holds nothing.
 */
package com.zalletia.hobay.function.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

/**
 * Each view* field mirrors a clickable view found in the constructor. Two of them, the
 * change-count button and the back icon, have no field on the activity, so these are the only
 * references unbind can use to detach their listeners.
 */
public class PayOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private PayOrderActivity target;
    private View viewTvAlibaba;
    private View viewTvWechat;
    private View viewTvRecharge;
    private View viewTvPayCbp;
    private View viewTvCashTitle;
    private View viewBtnPay;
    private View viewBtnChangePayCount;
    private View viewIvBack;

    public PayOrderActivity_ViewBinding(PayOrderActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method for that error message. The same view is then cast to its
        // declared type, and its reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_alibaba, "field 'mTvAlibaba' and method 'onViewClicked'");
        target.mTvAlibaba = Utils.castView(view, R.id.tv_alibaba, "field 'mTvAlibaba'", TextView.class);
        viewTvAlibaba = view;
        // Butter Knife's debouncing listener suppresses a click that follows too closely after one
        // just handled, so a quick double tap is not delivered twice. The anonymous class captures
        // target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
        target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        viewTvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are fetched and cast in one step and need no retained
        // reference.
        target.mTvCbp = Utils.findRequiredViewAsType(source, R.id.tv_cbp, "field 'mTvCbp'", TextView.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_pay_cbp, "field 'mTvPayCbp' and method 'onViewClicked'");
        target.mTvPayCbp = Utils.castView(view, com.zalletia.hobay.R.id.tv_pay_cbp, "field 'mTvPayCbp'", TextView.class);
        viewTvPayCbp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvCashAccount = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_cash_account, "field 'mTvCashAccount'", TextView.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_cash_title, "field 'mTvCashTitle' and method 'onViewClicked'");
        target.mTvCashTitle = Utils.castView(view, com.zalletia.hobay.R.id.tv_cash_title, "field 'mTvCashTitle'", TextView.class);
        viewTvCashTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlPayCbp = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ll_pay_cbp, "field 'mLlPayCbp'", RelativeLayout.class);
        target.mLlOffer = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rl_offer, "field 'mLlOffer'", RelativeLayout.class);
        target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
        target.mOrder = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.order, "field 'mOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
        target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
        viewTvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvRecharge = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_recharge, "field 'mIvRecharge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
        viewBtnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCbpServiceCharge = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_cbp_service_charge, "field 'mTvCbpServiceCharge'", TextView.class);
        target.mTvRmbServiceCharge = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_rmb_service_charge, "field 'mTvRmbServiceCharge'", TextView.class);
        target.mTvGift = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_gift, "field 'mTvGift'", TextView.class);
        target.view515 = Utils.findRequiredViewAsType(source, R.id.iv_515, "field 'view515'", ImageView.class);
        // This button and the back icon only get a listener; the activity has no field for either,
        // so the lookup is kept solely in the local field for unbinding.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_change_pay_count, "method 'onViewClicked'");
        viewBtnChangePayCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayOrderActivity target = this.target;
        // A second call fails here instead of dereferencing the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding itself no longer references the activity.
        this.target = null;

        // Nulling the activity's view fields lets the view hierarchy be released while the
        // activity object may still be referenced.
        target.mTvAlibaba = null;
        target.mTvWechat = null;
        target.mTvCbp = null;
        target.mTvPayCbp = null;
        target.mTvPrice = null;
        target.mTvCenter = null;
        target.mTvCashAccount = null;
        target.mTvCashTitle = null;
        target.mLlPayCbp = null;
        target.mLlOffer = null;
        target.mTvCash = null;
        target.mOrder = null;
        target.mTvRecharge = null;
        target.mIvRecharge = null;
        target.mBtnPay = null;
        target.mTvCbpServiceCharge = null;
        target.mTvRmbServiceCharge = null;
        target.mTvGift = null;
        target.view515 = null;

        // Removing each listener drops the anonymous class that captured the activity, so the
        // views no longer keep it reachable.
        viewTvAlibaba.setOnClickListener(null);
        viewTvAlibaba = null;
        viewTvWechat.setOnClickListener(null);
        viewTvWechat = null;
        viewTvPayCbp.setOnClickListener(null);
        viewTvPayCbp = null;
        viewTvCashTitle.setOnClickListener(null);
        viewTvCashTitle = null;
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
        viewBtnChangePayCount.setOnClickListener(null);
        viewBtnChangePayCount = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

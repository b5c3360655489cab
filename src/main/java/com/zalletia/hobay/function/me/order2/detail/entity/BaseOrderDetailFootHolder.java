/*
 * Footer holder for an order detail list. It inflates foot_order_detail and binds its views
 * through ButterKnife. Clicks on the contact-seller and call views go to the listener passed to
 * the constructor. For swap orders, applySwapLayout hides the call row and the order price block
 * and shows a customer-service entry, whose clicks go to a separately set extra listener.
 * Subclasses fill the bound views and use the getStatusNTime helpers to format flow timestamps.
 * unbind should run once, when the holder is discarded.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.DateUtils;

import java.util.List;

public abstract class BaseOrderDetailFootHolder {

    /**
     * Context of the parent the holder was created in, available to subclasses for resources and
     * formatting.
     */
    public final Context context;
    @BindView(cn.tanpinhui.R.id.tv_order_price)
    protected TextView mTvOrderPrice;
    @BindView(R.id.ll_real_pay)
    protected View mLlRealPay;
    @BindView(cn.tanpinhui.R.id.tv_real_pay)
    protected TextView mTvRealPay;
    @BindView(cn.tanpinhui.R.id.tv_order_info)
    protected TextView mTvOrderInfo;
    @BindView(cn.tanpinhui.R.id.tv_contact_seller)
    protected TextView mTvContactSeller;
    public View rootView;
    @BindView(cn.tanpinhui.R.id.tv_coupons)
    protected TextView mTvCoupons;
    @BindView(cn.tanpinhui.R.id.ll_coupons)
    protected LinearLayout mLlCoupons;
    @BindView(R.id.tv_customer_service)
    protected TextView mTvCustomerService;
    @BindView(cn.tanpinhui.R.id.tv_service)
    protected TextView mTvService;
    @BindView(R.id.tv_cbp_service)
    protected TextView mTvCbpService;
    @BindView(cn.tanpinhui.R.id.tv_product_price)
    public TextView mTvProductPrice;
    @BindView(R.id.tv_post_fee)
    protected TextView mTvPostFee;
    @BindView(R.id.ll_call)
    protected LinearLayout ll_call;
    @BindView(R.id.cl_swap_money)
    protected ConstraintLayout mClSwapMoney;
    @BindView(cn.tanpinhui.R.id.tv_money)
    protected TextView mTvMoney;
    @BindView(R.id.v_order_price)
    protected View mVOrderPrice;
    @BindView(R.id.ll_order_price)
    protected View mLlOrderPrice;
    private final Unbinder unbinder;
    private final View.OnClickListener clickListener;
    private View.OnClickListener extraClickListener;

    public BaseOrderDetailFootHolder(ViewGroup parent, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // attachToRoot is false, so the parent only supplies layout params and context. The caller
        // decides where rootView is added.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.foot_order_detail, parent, false);
        // ButterKnife fills every @BindView field from rootView and wires the @OnClick method
        // here. Until then all view fields are null.
        unbinder = ButterKnife.bind(this, rootView);
        this.context = parent.getContext();
    }

    /**
     * Acts only on swap orders; for any other order these views keep whatever visibility they
     * already had.
     */
    public void applySwapLayout(OrdersDetailBean detailBean) {
        if (detailBean.isSwap()) {
            ll_call.setVisibility(View.GONE);
            mLlOrderPrice.setVisibility(View.GONE);
            mTvCustomerService.setVisibility(View.VISIBLE);
            // The extra listener is read when the tap happens, so setExtraClickListener may be
            // called before or after this. With none set, taps do nothing.
            mTvCustomerService.setOnClickListener((v) -> this.dispatchExtraClick(v));
        }
    }

    private void dispatchExtraClick(View v) {
        if (null != extraClickListener) {
            extraClickListener.onClick(v);
        }
    }

    /**
     * Returns the createTime of the first flow with status 4, formatted by DateUtils, or null when
     * no flow matches. orderFlows must not be null. The status 3, 2 and 5 helpers below work the
     * same way for their status.
     */
    protected String getStatus4Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo info : orderFlows) {
            if (info.status == 4) {
                return DateUtils.format(info.createTime);
            }
        }
        return null;
    }

    protected String getStatus3Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo info : orderFlows) {
            if (info.status == 3) {
                return DateUtils.format(info.createTime);
            }
        }
        return null;
    }

    protected String getStatus2Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo info : orderFlows) {
            if (info.status == 2) {
                return DateUtils.format(info.createTime);
            }
        }
        return null;
    }

    protected String getStatus5Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo info : orderFlows) {
            if (info.status == 5) {
                return DateUtils.format(info.createTime);
            }
        }
        return null;
    }

    @OnClick({cn.tanpinhui.R.id.tv_contact_seller, cn.tanpinhui.R.id.tv_give_a_call})
    public void onViewClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void unbind() {
        if (unbinder != null) {
            // Call this only once: the binding drops its target on the first unbind and throws on
            // a second one.
            unbinder.unbind();
        }
    }

    public void setExtraClickListener(View.OnClickListener extraClickListener) {
        this.extraClickListener = extraClickListener;
    }
}

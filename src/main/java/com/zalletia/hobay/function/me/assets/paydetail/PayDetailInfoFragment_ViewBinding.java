/*
 * Binds PayDetailInfoFragment's ten view fields from the given root and clears them again on
 * unbind. It sets no click listeners.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayDetailInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PayDetailInfoFragment target;

    /**
     * source is the root that every id is looked up under.
     */
    public PayDetailInfoFragment_ViewBinding(PayDetailInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from frag_pay_detail. tvType and tvTime use ids
        // from cn.tanpinhui.R, and the rest use com.zalletia.hobay.R.
        target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPay_in_out = Utils.findRequiredViewAsType(source, R.id.tv_pay_in_out, "field 'tvPay_in_out'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_apy_method, "field 'tvPayMethod'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRemainPay = Utils.findRequiredViewAsType(source, R.id.tv_remain_pay, "field 'tvRemainPay'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // llPay and llOrderNum are stored without a cast, because the fragment only changes their
        // visibility.
        target.llPay=Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
        target.llOrderNum = Utils.findRequiredView(source, R.id.ll_orderNum, "field 'llOrderNum'");
    }

    @Override
    public void unbind() {
        PayDetailInfoFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset so the fragment no longer holds views from this root.
        target.tvSerialNumber = null;
        target.tvType = null;
        target.tvPay_in_out = null;
        target.tvPay = null;
        target.tvPayMethod = null;
        target.tvTime = null;
        target.tvRemainPay = null;
        target.tvRemark = null;
        target.llPay = null;
        target.llOrderNum = null;
    }
}

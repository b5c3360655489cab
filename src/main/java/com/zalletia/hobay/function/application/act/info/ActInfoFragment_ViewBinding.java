/*
 * Looks up each view the activity-info fragment needs inside the given source view and stores it
 * in the fragment's fields. It then attaches debounced click listeners to the address icon, the
 * phone icon and the tv_click text, and each one forwards the clicked view to the fragment's
 * single onViewClicked(View). The constructor must run after the layout is inflated, because every
 * lookup is required and throws when the id is absent or the view has the wrong type. unbind()
 * reverses this work once: it nulls the fragment's view fields and detaches the three listeners it
 * kept.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.main.home.view.CustomViewPager;

/**
 * Binds the views of ActInfoFragment's layout to its fields and wires three click targets. The ids
 * come from two R classes, com.zalletia.hobay.R and cn.tanpinhui.R, so each id must exist in the
 * class it is read from.
 */
public class ActInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can clear the fragment's fields. unbind() sets it to null, which makes a
     * second unbind() call fail.
     */
    private ActInfoFragment target;

    /**
     * The three clickable views are kept only so unbind() can remove their listeners.
     */
    private View viewIvAddress;
    private View viewIvPhone;
    private View viewTvClick;

    public ActInfoFragment_ViewBinding(final ActInfoFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the exception Butter Knife raises when the id is
        // missing or the view is not of the requested class.
        target.mVpActPic = Utils.findRequiredViewAsType(source, R.id.vp_act_pic, "field 'mVpActPic'", CustomViewPager.class);
        target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvApplicants = Utils.findRequiredViewAsType(source, R.id.tv_applicants, "field 'mTvApplicants'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_time, "field 'mTvTime'", TextView.class);
        // mAddress and the two line views are bound as plain View, so no cast check is made on
        // them.
        target.mAddress = Utils.findRequiredView(source, cn.tanpinhui.R.id.address, "field 'mAddress'");
        target.mLineAddress = Utils.findRequiredView(source, R.id.vertical_address, "field 'mLineAddress'");
        target.mLineAddress2 = Utils.findRequiredView(source, R.id.line_address, "field 'mLineAddress2'");
        target.mTvAddress = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is an ImageView before it is stored.
        View view = Utils.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onViewClicked'");
        target.mIvAddress = Utils.castView(view, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
        viewIvAddress = view;
        // All three listeners pass the clicked view through, so onViewClicked must tell the
        // targets apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPhone = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
        target.mIvPhone = Utils.castView(view2, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        viewIvPhone = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.webView, "field 'mWebView'", WebView.class);
        target.mRvTypeOfCharge = Utils.findRequiredViewAsType(source, R.id.rv_type_of_charge, "field 'mRvTypeOfCharge'", RecyclerView.class);
        target.mTvSupportCbp = Utils.findRequiredViewAsType(source, R.id.tv_support_cbp, "field 'mTvSupportCbp'", TextView.class);
        target.mTvSupportCash = Utils.findRequiredViewAsType(source, R.id.tv_support_cash, "field 'mTvSupportCash'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_click, "field 'mTvClick' and method 'onViewClicked'");
        target.mTvClick = Utils.castView(view3, R.id.tv_click, "field 'mTvClick'", TextView.class);
        viewTvClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.show_logo, "field 'mIvLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActInfoFragment target = this.target;
        // The first call nulled target, so a second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpActPic = null;
        target.mLlPoint = null;
        target.mTvTitle = null;
        target.mTvApplicants = null;
        target.mTvPrice = null;
        target.mTvTime = null;
        target.mAddress = null;
        target.mLineAddress = null;
        target.mLineAddress2 = null;
        target.mTvAddress = null;
        target.mIvAddress = null;
        target.mTvPhone = null;
        target.mIvPhone = null;
        target.mWebView = null;
        target.mRvTypeOfCharge = null;
        target.mTvSupportCbp = null;
        target.mTvSupportCash = null;
        target.mTvClick = null;
        target.mIvLogo = null;

        // Detaching the listeners drops the anonymous classes' reference to the fragment, so
        // clicks after unbind cannot reach it.
        viewIvAddress.setOnClickListener(null);
        viewIvAddress = null;
        viewIvPhone.setOnClickListener(null);
        viewIvPhone = null;
        viewTvClick.setOnClickListener(null);
        viewTvClick = null;
    }
}

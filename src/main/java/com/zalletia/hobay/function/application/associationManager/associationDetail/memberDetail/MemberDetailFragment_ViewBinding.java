/*
 * Wires MemberDetailFragment's view fields and its two click handlers to the inflated layout, and
 * undoes the wiring. The constructor looks up each id under the source view and assigns the typed
 * field. The agree and refuse views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and both views are kept so that unbind can detach them. unbind nulls the
 * fragment's fields, removes both listeners and throws if called a second time.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class MemberDetailFragment_ViewBinding implements Unbinder {
    private MemberDetailFragment target;

    /**
     * Held only so that unbind can remove the click listeners after the fragment's fields are
     * nulled.
     */
    private View aggressView;
    private View refuseView;

    public MemberDetailFragment_ViewBinding(final MemberDetailFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, throws an exception whose message names the
        // quoted field, so layout changes fail at binding time.
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvJoinFee = Utils.findRequiredViewAsType(source, R.id.tv_join_fee, "field 'mTvJoinFee'", TextView.class);
        target.mTvCurrentState = Utils.findRequiredViewAsType(source, R.id.tv_current_state, "field 'mTvCurrentState'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
        target.mTvChargerName = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_charger_name, "field 'mTvChargerName'", TextView.class);
        target.mTvChargerPhone = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_charger_phone, "field 'mTvChargerPhone'", TextView.class);
        target.mTvMainBusiness = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_main_business, "field 'mTvMainBusiness'", TextView.class);
        target.mTvCompanyIntroduction = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_company_introduction, "field 'mTvCompanyIntroduction'", TextView.class);
        // Lookup and cast are separate steps so that the same untyped view can be stored for
        // unbinding and also cast into the fragment's TextView field.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_aggress, "field 'mTvAggress' and method 'onViewClicked'");
        target.mTvAggress = Utils.castView(view, com.zalletia.hobay.R.id.tv_aggress, "field 'mTvAggress'", TextView.class);
        aggressView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding.
        // onViewClicked then applies its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is forwarded so that onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        // Same pattern as the agree view, using the refuse view and the same target method.
        view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onViewClicked'");
        target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mVDividerRefuse = Utils.findRequiredView(source, com.zalletia.hobay.R.id.v_divider_refuse, "field 'mVDividerRefuse'");
        target.mTvTimeOrAgree = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_time_or_agree, "field 'mTvTimeOrAgree'", TextView.class);
        target.mRlCompanyInfo = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rl_company_info, "field 'mRlCompanyInfo'", RelativeLayout.class);
        target.mTvResultTimeLeft = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_result_time_left, "field 'mTvResultTimeLeft'", TextView.class);
        target.mTvResultTime = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_result_time, "field 'mTvResultTime'", TextView.class);
        target.mVDividerResult = Utils.findRequiredView(source, com.zalletia.hobay.R.id.v_divider_result, "field 'mVDividerResult'");
    }

    @Override
    public void unbind() {
        MemberDetailFragment target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMemberName = null;
        target.mTvJoinFee = null;
        target.mTvCurrentState = null;
        target.mTvApplyTime = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvCompanyName = null;
        target.mTvCompanyAddress = null;
        target.mTvChargerName = null;
        target.mTvChargerPhone = null;
        target.mTvMainBusiness = null;
        target.mTvCompanyIntroduction = null;
        target.mTvAggress = null;
        target.mTvRefuse = null;
        target.mVDividerRefuse = null;
        target.mTvTimeOrAgree = null;
        target.mRlCompanyInfo = null;
        target.mTvResultTimeLeft = null;
        target.mTvResultTime = null;
        target.mVDividerResult = null;

        // Both listeners are removed after the fields are nulled, so the stored views stop calling
        // into the unbound fragment.
        aggressView.setOnClickListener(null);
        aggressView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
    }
}

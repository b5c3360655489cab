/*
 * Connects SalaryOffsetPersonalFragment to its inflated layout: the constructor looks up each
 * required view by id, casts it, stores it in the matching fragment field, and routes taps on the
 * join button and the help icon to onViewClicked. unbind reverses this, clearing the fields and
 * click listeners, and may run only once per binding.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class SalaryOffsetPersonalFragment_ViewBinding implements Unbinder {
    private SalaryOffsetPersonalFragment target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View viewJoinCompany;
    private View viewSalaryHelper;

    public SalaryOffsetPersonalFragment_ViewBinding(final SalaryOffsetPersonalFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes the lookup throw, and the quoted field
        // name appears in the message.
        target.mTvLastMonthQuota = Utils.findRequiredViewAsType(source, R.id.tv_last_month_quota, "field 'mTvLastMonthQuota'", TextView.class);
        target.mTvQuotaPrice = Utils.findRequiredViewAsType(source, R.id.tv_quota_price, "field 'mTvQuotaPrice'", TextView.class);
        target.mTvThisMonthQuota = Utils.findRequiredViewAsType(source, R.id.tv_this_month_quota, "field 'mTvThisMonthQuota'", TextView.class);
        target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
        target.mIvBgSalaryPersonalUnjoinCompany = Utils.findRequiredViewAsType(source, R.id.iv_bg_salary_personal_unjoin_company, "field 'mIvBgSalaryPersonalUnjoinCompany'", ImageView.class);
        target.mTvNotJoinToCompany = Utils.findRequiredViewAsType(source, R.id.tv_not_join_to_company, "field 'mTvNotJoinToCompany'", TextView.class);
        // The join button is looked up once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_join_company, "field 'mBtnJoinCompany' and method 'onViewClicked'");
        target.mBtnJoinCompany = Utils.castView(view, R.id.btn_join_company, "field 'mBtnJoinCompany'", Button.class);
        viewJoinCompany = view;
        // DebouncingOnClickListener filters repeated clicks, on top of the fragment's own
        // FastClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The help icon has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_salary_personal_helper, "method 'onViewClicked'");
        viewSalaryHelper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SalaryOffsetPersonalFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLastMonthQuota = null;
        target.mTvQuotaPrice = null;
        target.mTvThisMonthQuota = null;
        target.mTvScale = null;
        target.mIvBgSalaryPersonalUnjoinCompany = null;
        target.mTvNotJoinToCompany = null;
        target.mBtnJoinCompany = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Listeners are removed so the views no longer hold on to the fragment.
        viewJoinCompany.setOnClickListener(null);
        viewJoinCompany = null;
        viewSalaryHelper.setOnClickListener(null);
        viewSalaryHelper = null;
    }
}

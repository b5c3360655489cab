/*
 * Shows an employee's salary-offset screen: it asks the presenter whether the user belongs to a
 * company, then shows either the join prompt or the wage summary with two tabbed, paged lists of
 * wage and welfare records. The presenter answers through the view methods here, and each tab asks
 * for its first page only while its cached list is still null, so wageList and wealList also act
 * as loaded flags. Lists grow in pages of 10, and a shorter page ends paging. Returning with
 * RESULT_OK from the invite or company-search screen reruns the whole check.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.function.application.salaryoffset.personal.salaryAndWelfList.WageListFragment;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.ApplyFailFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.ReviewingFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity;
import com.zalletia.hobay.function.me.companyInvite.inviteMe.InviteMeFragment;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.function.webview.WebViewUrls;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SalaryOffsetPersonalFragment extends BaseFragment implements SalaryOffsetPersonalContract.SalaryOffsetView {

    /**
     * Request code for the company-search screen; a RESULT_OK return with it triggers refreshData.
     */
    private static final int REQUEST_CODE_SEARCH_COMPANY = 102;
    @BindView(R.id.tv_last_month_quota)
    TextView mTvLastMonthQuota;
    @BindView(R.id.tv_quota_price)
    TextView mTvQuotaPrice;//额度大小
    @BindView(R.id.tv_this_month_quota)
    TextView mTvThisMonthQuota;//每月总额
    @BindView(R.id.tv_scale)
    TextView mTvScale;
    @BindView(R.id.iv_bg_salary_personal_unjoin_company)
    ImageView mIvBgSalaryPersonalUnjoinCompany;//未加入公司的图片
    @BindView(R.id.tv_not_join_to_company)
    TextView mTvNotJoinToCompany;//当前未加入
    @BindView(R.id.btn_join_company)
    Button mBtnJoinCompany;
    @BindView(cn.tanpinhui.R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(cn.tanpinhui.R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Same instance that createPresenter returns, kept with its concrete type so the view can call
     * the salary-specific methods.
     */
    private SalaryOffsetPresenterImpl presenter;

    /**
     * Empty views are inflated once per tab and reused across refreshes.
     */
    private View emptyView;
    private View wealEmptyView;
    private List<RspWageListItemInfo.WealListItemInfo> wealList;
    private WelfareAdapter wealAdapter;
    private List<RspPersonWageListItemInfo> wageList;
    /**
     * Request code for the invite screen opened by showInvite; onActivityResult refreshes on
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_INVITE = 101;
    private ArrayList fragments = new ArrayList();

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view; the presenter's results reach the
        // fragment through the SalaryOffsetView methods below.
        presenter = new SalaryOffsetPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_personal_salary_offset;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
        refreshData();
    }

    /**
     * Reruns the company-membership check; a joined or unjoined answer rebuilds the pager and its
     * tabs.
     */
    public void refreshData() {
        presenter.reloadData();
    }

    @Override
    public void onDestroyView() {
        // 强制 释放
        if (wealList != null) {
            // Both lists are emptied and dropped as the view goes away; a later setupViewPager
            // also resets them to null, so the tabs fetch again.
            wealList.clear();
        }
        wealList = null;
        if (wageList != null) {
            wageList.clear();
        }
        wageList = null;
        super.onDestroyView();
    }

    @OnClick({R.id.iv_salary_personal_helper, R.id.btn_join_company})
    public void onViewClicked(View view) {
        // Taps that FastClickUtils reports as too fast are ignored, so a double tap does not start
        // two checks or open the help page twice.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_join_company:
                // The presenter's employee check answers with the verifying, failed, invite,
                // joined or search-company screen, or with a toast.
                presenter.checkEmployee();
                break;
            case R.id.iv_salary_personal_helper:
                WebViewActKT.start(getHostActivity(), WebViewUrls.SALARY_PERSONAL_HELPER, "");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either screen returning RESULT_OK means the membership may have changed, so the whole
        // check runs again; other results are ignored.
        if (requestCode == REQUEST_CODE_INVITE && resultCode == Activity.RESULT_OK) {
            //接受或拒绝邀请后，再查salary
            refreshData();
        }

        if (requestCode == REQUEST_CODE_SEARCH_COMPANY && resultCode == Activity.RESULT_OK) {// 绑定
            refreshData();
        }
    }

    @Override
    public void showJoinedState() {
        mIvBgSalaryPersonalUnjoinCompany.setVisibility(View.GONE);
        mTvNotJoinToCompany.setVisibility(View.GONE);
        mBtnJoinCompany.setVisibility(View.GONE);
        // The wage summary is requested apart from the list tabs, and its answer arrives in
        // showMyWage.
        presenter.loadMyWage();
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        // The pager is rebuilt on every call, which also resets both cached lists so the tabs ask
        // for page 1 again.
        setupViewPager();
    }

    private void setupViewPager() {
        // The titles are captured by the anonymous adapter, and their order must match
        // createFragments: wage first, welfare second.
        final List<Fragment> fragments = createFragments();
        String[] tabTitles = getTabTitles();
        final String[] titles = tabTitles;

        mViewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Links the tabs to the pager so each tab's label comes from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private String[] getTabTitles() {
        return new String[]{
                getString(R.string.pay_wages),
                getString(R.string.salary_send_welfare)
        };
    }

    private List<Fragment> createFragments() {
        // Replaces the field's previous fragment list each time the pager is rebuilt.
        fragments = new ArrayList();

        WageListFragment fragmentWage = new WageListFragment();
        // Resetting the cache to null lets the requester below fetch page 1; once showWageList
        // stores a non-null result, even an empty list, later requests from this tab are skipped.
        wageList = null;
        fragmentWage.setDataRequester(() -> {
            if (wageList == null) {
                presenter.refreshWageList();
            }
        });
        // The tab hands its RecyclerView to initWageAdapter, the only place wageAdapter is
        // created, and showWageList and appendWageList depend on it.
        fragmentWage.setAdapterInitializer(this::initWageAdapter);
        fragments.add(fragmentWage);

        WageListFragment fragmentWeal = new WageListFragment();
        // Same scheme as the wage tab, keyed on wealList.
        wealList = null;
        fragmentWeal.setDataRequester(() -> {
            if (wealList == null) {
                presenter.refreshWealList();
            }
        });
        fragmentWeal.setAdapterInitializer(this::initWealAdapter);
        fragments.add(fragmentWeal);

        return fragments;
    }

    private PersonalWageAdapter wageAdapter;

    private void initWageAdapter(RecyclerView recyclerView) {
        // The adapter starts with no data; rows arrive through showWageList and appendWageList.
        wageAdapter = new PersonalWageAdapter(null);
        wageAdapter.setLoadMoreView(new GoodListLoadMoreView());
        // Reaching the end of this RecyclerView calls loadMoreWage, which asks the presenter for
        // the next page.
        wageAdapter.setOnLoadMoreListener(this::loadMoreWage, recyclerView);
        recyclerView.setAdapter(wageAdapter);
    }

    private void loadMoreWage() {
        presenter.loadMoreWage();
    }

    private void initWealAdapter(RecyclerView recyclerView) {
        wealAdapter = new WelfareAdapter(null);
        wealAdapter.setLoadMoreView(new GoodListLoadMoreView());
        wealAdapter.setOnLoadMoreListener(this::loadMoreWeal, recyclerView);
        recyclerView.setAdapter(wealAdapter);
    }

    private void loadMoreWeal() {
        presenter.loadMoreWeal();
    }

    @Override
    public void showUnjoinedState() {
        mIvBgSalaryPersonalUnjoinCompany.setVisibility(View.VISIBLE);
        mTvNotJoinToCompany.setVisibility(View.VISIBLE);
        mBtnJoinCompany.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        // setupViewPager still runs here, so the hidden pager gets fresh fragments and both cached
        // lists are reset to null.
        setupViewPager();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMyWage(RspMyWagePersonal data) {
        // Nothing is shown when the response has no myWages part.
        if (data.myWages == null) {
            return;
        }
        // A negative available amount is clamped to zero before display, so -12.5 is shown as a
        // formatted zero.
        if (data.myWages.totalAvailable < 0) {
            data.myWages.totalAvailable = 0;
        }
        String quotaPrice = PriceUtils.format((Double) data.myWages.totalAvailable);
        mTvQuotaPrice.setText(quotaPrice);
        String quota = PriceUtils.format((Double) data.myWages.shareLimit);
        mTvThisMonthQuota.setText("本月总额" + quota);
        // The ratio is multiplied by 100 before formatting, as in PersonalWageAdapter, so 0.3 is
        // passed as 30.
        mTvScale.setText(getString(R.string.salary_personal_cbp_to_rmb, PriceUtils.multiply(data.myWages.ratio, 100d)));
    }

    @Override
    public void showWageList(List<RspPersonWageListItemInfo> data) {
        // Stored even when null or empty; only a non-null value stops the wage tab from requesting
        // page 1 again.
        wageList = data;
        if (data != null && data.size() > 0) {
            wageAdapter.setNewData(data);
        } else {
            // Each tab has its own empty view. A View can have only one parent, so on reuse
            // it is detached from its current parent before the adapter attaches it again.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_staff_manage, mViewPager, false);
            } else {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            ((TextView) emptyView.findViewById(cn.tanpinhui.R.id.tv_empty_desc)).setText("没有抵工资记录");
            // Existing rows are cleared before the empty view is attached.
            wageAdapter.setNewData(null);
            wageAdapter.setEmptyView(emptyView);
        }

        // Pages are requested 10 at a time, so fewer than 10 rows means there is no further page:
        // 7 rows end paging, while exactly 10 leave load-more on.
        if (data == null || data.size() < 10) {
            wageAdapter.loadMoreEnd();
        }
    }

    @Override
    public void appendWageList(List<RspPersonWageListItemInfo> data) {
        if (data != null) wageAdapter.addData(data);
        // The pending load-more is marked complete first, then ended if this page is short.
        wageAdapter.loadMoreComplete();
        if (data == null || data.size() < 10) {
            wageAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showWageLoadMoreError(String message) {
        // The message is not shown; the adapter marks the load-more as failed, and the presenter
        // then steps its page counter back so a retry asks for the same page.
        wageAdapter.loadMoreFail();
    }

    @Override
    public void showWealList(List<RspWageListItemInfo.WealListItemInfo> data) {
        // Same storage and paging rules as showWageList, with its own empty view and text.
        wealList = data;
        if (data != null && data.size() > 0) {
            wealAdapter.setNewData(data);
        } else {
            if (wealEmptyView == null) {
                wealEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_staff_manage, mViewPager, false);
            } else {
                ((ViewGroup) wealEmptyView.getParent()).removeView(wealEmptyView);
            }
            ((TextView) wealEmptyView.findViewById(cn.tanpinhui.R.id.tv_empty_desc)).setText("没有发福利记录");
            wealAdapter.setNewData(null);
            wealAdapter.setEmptyView(wealEmptyView);
        }

        if (data == null || data.size() < 10) {
            wealAdapter.loadMoreEnd();
        }
    }

    @Override
    public void appendWealList(List<RspWageListItemInfo.WealListItemInfo> data) {
        if (data != null) wealAdapter.addData(data);
        wealAdapter.loadMoreComplete();
        if (data == null || data.size() < 10) {
            wealAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showWealLoadMoreError(String message) {
        wealAdapter.loadMoreFail();
    }

    /**
     * 审核中
     */
    @Override
    public void showVerifying(String name) {
        // The company name is passed under args_company_name for the reviewing screen.
        Bundle bundle = new Bundle();
        bundle.putString("args_company_name", name);
        startFragment(getString(R.string.is_verify_ing), ReviewingFragment.class, bundle);
    }

    /**
     * 审核失败
     */
    @Override
    public void showVerifyFail() {
        startFragment(getString(R.string.verify_result), ApplyFailFragment.class);
    }

    /**
     * 没有绑定公司，跳去搜索绑定
     */
    @Override
    public void navigateSearchCompany() {
        // Opened for a result with REQUEST_CODE_SEARCH_COMPANY, so a successful binding reruns the
        // check in onActivityResult.
        SearchCompanyActivity.startForResult(this, REQUEST_CODE_SEARCH_COMPANY);
    }

    @Override
    public void showInvite(EmployeeRelationsBean data) {
        Bundle bundle = new Bundle();
        // The whole employee relation is passed as a Parcelable, and the screen is started with
        // REQUEST_CODE_INVITE, the code that onActivityResult refreshes on.
        bundle.putParcelable("args_employeer_info", data);
        startFragmentForResult(getString(R.string.company_invite), InviteMeFragment.class, bundle, REQUEST_CODE_INVITE);
    }
}

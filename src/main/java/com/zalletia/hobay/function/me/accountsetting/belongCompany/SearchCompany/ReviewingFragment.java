/*
 * Shown after a join request succeeds: it displays the company name passed in its arguments and
 * offers a button that starts a new company search.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.FastClickUtils;

public class ReviewingFragment extends BaseFragment {
    public static final String KEY_COMPANY_NAME = "args_company_name";

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    @Override
    public BasePresenter createPresenter() {
        // No presenter: the screen only reads its arguments and handles one click.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return com.zalletia.hobay.R.layout.frag_reviewing;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Requires arguments carrying KEY_COMPANY_NAME, as SearchCompanyActivity.showReviewing
        // supplies. An empty or missing name keeps the layout's default text.
        String companyName = getArguments().getString(KEY_COMPANY_NAME);

        if (!TextUtils.isEmpty(companyName)) {
            mTvCompanyName.setText(companyName);
        }
    }

    @OnClick(R.id.btn_re_apply)
    public void onViewClicked() {
        // Taps judged too fast by FastClickUtils are ignored. Otherwise a new search screen is
        // started and finishActivity is called.
        if (FastClickUtils.getInstance().isFastClick()) return;

        startActivity(new Intent(mContext, SearchCompanyActivity.class));
        finishActivity();
    }
}

package com.zalletia.hobay.function.application.debt.debtSmall;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.FastClickUtils;

/**
 * 欠条添加欠款人成功
 */
public class DebtSuccessFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    @Override
    public int getLayoutId() {
        // The layout comes from com.zalletia.hobay.R but the bound ids come from cn.tanpinhui.R.
        // Those ids must exist in this layout, or binding throws.
        return com.zalletia.hobay.R.layout.frag_debt_setting_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter createPresenter() {
        // This fragment has no presenter to attach.
        return null;
    }

    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        // Ignores a repeated tap that falls inside the fast-click window.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }

    }
}

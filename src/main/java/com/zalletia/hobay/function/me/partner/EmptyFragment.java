/*
 * Shows a placeholder page. It inflates the empty layout, uses no presenter, and in initData
 * writes a fixed message into the description view that EmptyFragment_ViewBinding fills in.
 */
package com.zalletia.hobay.function.me.partner;

import android.widget.TextView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @BindView(R.id.tv_empty_desc)
    TextView mTvEmptyDesc;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.empty;

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTvEmptyDesc.setText("您目前已是代理商身份,该功能暂未开放,\n敬请期待...");
    }

    public void onFirstVisible() {

    }
}

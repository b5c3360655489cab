/*
 * Shows a waiting-for-review notice after publishing. It reuses the review-failure layout with a
 * wait icon, a "please wait for review" title, a note that staff review within three working days,
 * and a finished button. The barter id travels in the fragment arguments. Tapping the button opens
 * that deal's detail when an id is present and closes this page in either case.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.utils.FastClickUtils;

/**
 * 发布成功后等待审核的提示页面
 */
public class PublishScsFragment extends BaseFragment {
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.zalletia.hobay.R.id.tv_fail_reason)
    TextView mTvFailReason;
    @BindView(R.id.btn_re_apply)
    Button mBtnReApply;

    /**
     * Stores barterId under args_barter_id, the key that onViewClicked reads back.
     */
    public static void launch(BaseActivity from, long barterId) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_barter_id", barterId);
        from.startFragment(from.getString(com.zalletia.hobay.R.string.goods_team), PublishScsFragment.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_review_fail;
    }

    @Override
    public void initListener() {
        mIvStatus.setImageResource(com.zalletia.hobay.R.drawable.ic_wait);
        mTvTitle.setText("请等待审核");
        mTvFailReason.setText("工作人员会在3个工作日内进行审核，请耐心等待");
        mBtnReApply.setText(com.zalletia.hobay.R.string.finished);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_re_apply)
    public void onViewClicked() {
        // Taps that FastClickUtils flags as too quick return early, so the detail page cannot be
        // opened twice.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        // -1 is both the default for a missing argument and the id the presenter reports for a
        // null response; in that case the page only closes.
        long id = getArguments().getLong("args_barter_id", -1L);
        if (id == -1L) {
            super.closePage();
            return;
        }
        DealDetailActivity.start(mActivity, id);
        super.closePage();
    }
}

/*
 * Shows a read-only summary of one association membership application that is passed in through
 * the fragment arguments. initData reads the parcelable join record under ARGS_JOINED_ASS_INFO and
 * fills the bound text views once. There is no presenter and loadData does nothing, so nothing is
 * fetched or refreshed after the record arrives. The record's status code picks the state label
 * and decides whether the result-time row is shown.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.buassociataion.RspJoinInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

public class JoinedAssFragment extends BaseFragment {

    /**
     * Bundle key under which the caller must place the join record before initData runs.
     */
    public static final String ARGS_JOINED_ASS_INFO = "args_joined_ass_info";

    @BindView(R.id.tv_association_name)
    TextView mTvAssociationName;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_join_fee)
    TextView mTvJoinFee;
    @BindView(R.id.tv_current_state)
    TextView mTvCurrentState;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_passed_time_left)
    TextView mTvPassedTimeLeft;
    @BindView(R.id.tv_passed_time)
    TextView mTvPassedTime;
    @BindView(R.id.v_divider_passed)
    View mVDividerPassed;


    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_joined_ass;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // The caller must supply the arguments bundle with this key set, because initData reads
        // both directly.
        RspJoinInfo joinInfo = arguments.getParcelable(ARGS_JOINED_ASS_INFO);

        // The association name comes from the company of the user nested in the recruit-member
        // record, not from a field on the join record itself.
        mTvAssociationName.setText(joinInfo.recruitMemberWithUserAndCompany.userWithCompany.userCompany.name);
        mTvMemberName.setText(joinInfo.recruitMemberWithUserAndCompany.name);
        mTvJoinFee.setText(PriceUtils.formatPrice(joinInfo.recruitMemberWithUserAndCompany.price));
        mTvApplyTime.setText(DateUtils.formatTime(joinInfo.createTime));

        String currentState;
        // Status 1 is pending, 2 is passed and -1 is refused. Pending hides the result-time label,
        // value and divider. Passed and refused reuse the same row with a different label and the
        // record's updateTime, so status -1 shows the refusal label beside updateTime.
        switch (joinInfo.status) {
            case 1:
                currentState = getString(com.zalletia.hobay.R.string.association_is_checking);
                mTvPassedTime.setVisibility(View.GONE);
                mTvPassedTimeLeft.setVisibility(View.GONE);
                mVDividerPassed.setVisibility(View.GONE);
                break;
            case 2:
                currentState = getString(com.zalletia.hobay.R.string.association_passed);
                mTvPassedTimeLeft.setText(com.zalletia.hobay.R.string.passed_time);
                mTvPassedTime.setText(DateUtils.formatTime(joinInfo.updateTime));
                break;
            case -1:
                currentState = getString(com.zalletia.hobay.R.string.association_refuse);
                mTvPassedTimeLeft.setText(com.zalletia.hobay.R.string.refuse_time);
                mTvPassedTime.setText(DateUtils.formatTime(joinInfo.updateTime));
                break;
            default:
                // Any other status shows an empty state and leaves the result row as the layout
                // defines it.
                currentState = "";
                break;

        }
        mTvCurrentState.setText(currentState);

    }

    @Override
    public void loadData() {

    }
}

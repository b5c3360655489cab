/*
 * Shows one applicant's request to join an association and lets the reviewer agree to it or refuse
 * it. initData renders a provisional state from the arguments. loadData then asks
 * MemberDetailPresenter for the full record, and showRecruitInfo replaces memberState with the
 * server status and fills every section. Agree and refuse pass through a confirm dialog to the
 * presenter; on success the fragment sets an activity result code, cancels the countdown and
 * reloads. While a request is pending, a CountDownHandler redraws the remaining time and treats
 * expiry like a refusal.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * desc:加盟会员详情
 */
public class MemberDetailFragment extends BaseFragment implements MemberDetailContract.View2 {

    /**
     * Bundle keys the caller fills. initData reads the id and the state; this class never reads
     * the update-time key.
     */
    public static final String ARGS_MEMBER_ID = "args_member_id";
    public static final String ARGS_MEMBER_STATE = "args_member_state";
    public static final String ARGS_MEMBER_UPDATE_TIME = "args_member_update_time";


    //result code
    public static final int RESULT_REFUSE = 101;
    /**
     * Set on the host activity by onAgreeSuccess. The refuse code above it is set by
     * onRefuseSuccess, which also runs when the countdown expires.
     */
    public static final int RESULT_AGREE = 102;

    @BindView(cn.tanpinhui.R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(cn.tanpinhui.R.id.tv_join_fee)
    TextView mTvJoinFee;
    @BindView(cn.tanpinhui.R.id.tv_current_state)
    TextView mTvCurrentState;
    @BindView(cn.tanpinhui.R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(cn.tanpinhui.R.id.tv_name)
    TextView mTvName;
    @BindView(cn.tanpinhui.R.id.tv_phone)
    TextView mTvPhone;
    @BindView(cn.tanpinhui.R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.tv_charger_name)
    TextView mTvChargerName;
    @BindView(R.id.tv_charger_phone)
    TextView mTvChargerPhone;
    @BindView(R.id.tv_main_business)
    TextView mTvMainBusiness;
    @BindView(R.id.tv_company_introduction)
    TextView mTvCompanyIntroduction;
    @BindView(R.id.tv_aggress)
    TextView mTvAggress;
    @BindView(cn.tanpinhui.R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.v_divider_refuse)
    View mVDividerRefuse;
    @BindView(R.id.tv_time_or_agree)
    TextView mTvTimeOrAgree;
    @BindView(R.id.rl_company_info)
    RelativeLayout mRlCompanyInfo;
    @BindView(R.id.tv_result_time_left)
    TextView mTvResultTimeLeft;
    @BindView(R.id.tv_result_time)
    TextView mTvResultTime;
    @BindView(R.id.v_divider_result)
    View mVDividerResult;

    /**
     * memberId is sent with every load, agree and refuse request. memberState starts from the
     * arguments and is replaced by each loaded record's status.
     */
    private long memberId;
    private int memberState;

    /**
     * Created from the first loaded record and kept afterwards; its pending messages are cleared
     * on destroy and after each decision.
     */
    private CountDownHandler countDownHandler;

    private MemberDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_member_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is attached here and kept in a typed field, so the contract methods can be
        // called without casts.
        presenter = new MemberDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {

        Bundle arguments = getArguments();
        // Missing keys read as 0, which renderState treats as an unknown state with an empty
        // label.
        memberId = arguments.getLong(ARGS_MEMBER_ID);
        memberState = arguments.getInt(ARGS_MEMBER_STATE);
        renderState();

    }

    /**
     * Maps the state code to a label. Passed and refused also hide the agree and refuse buttons
     * and their divider, and put the outcome text where the countdown would be. State 1 only sets
     * the label.
     */
    private void renderState() {
        String currentState;
        switch (memberState) {
            case 1:
                currentState = getString(R.string.association_is_checking);
                break;
            case 2:
                mVDividerRefuse.setVisibility(View.GONE);
                mTvAggress.setVisibility(View.GONE);
                mTvRefuse.setVisibility(View.GONE);
                currentState = getString(R.string.association_passed);
                mTvTimeOrAgree.setText(R.string.association_passed);
                break;
            case -1:
                mVDividerRefuse.setVisibility(View.GONE);
                mTvAggress.setVisibility(View.GONE);
                mTvRefuse.setVisibility(View.GONE);
                currentState = getString(R.string.association_refuse);
                mTvTimeOrAgree.setText(R.string.association_refuse);
                break;
            default:
                currentState = "";
                break;
        }
        mTvCurrentState.setText(currentState);
    }

    @Override
    public void loadData() {
        // Fetches the full record; the result arrives in showRecruitInfo.
        presenter.loadMember(memberId);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDestroyView() {
        // Clears pending countdown messages so that no update reaches the views after they are
        // torn down.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_aggress, cn.tanpinhui.R.id.tv_refuse})
    public void onViewClicked(View view) {
        // A second guard on top of the binding's debouncing listener, which drops clicks that
        // follow too closely.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_aggress:
                // The request is sent only from the dialog's right-hand confirm button.
                new SelectDialog(activity).setDialogTitle("确认同意对方加入协会?")
                        .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                        .setRightClickListener(this::agreeMember).show();
                break;
            case cn.tanpinhui.R.id.tv_refuse:
                new SelectDialog(activity).setDialogTitle("确认拒绝对方加入协会?")
                        .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                        .setRightClickListener(this::refuseMember).show();
                break;
        }
    }

    /**
     * The signature matches the dialog's click listener; the clicked view is ignored.
     */
    private void agreeMember(View view) {
        presenter.agreeMember(memberId);
    }

    private void refuseMember(View view) {
        presenter.refuseMember(memberId);
    }

    @Override
    public void showRecruitInfo(RspRecruitInfo recruitInfo) {
        // The handler is built once, with the first record's createTime, so later reloads reuse it
        // with that start time.
        if (countDownHandler == null) {
            countDownHandler = new CountDownHandler(this::onCountdownUpdate, recruitInfo.createTime);
            countDownHandler.setEnabled(true);
        }

        //基本信息
        RspRecruitInfo.RecruitMemberBean bean = recruitInfo.recruitMember;
        mTvMemberName.setText(bean.name);
        mTvJoinFee.setText(PriceUtils.formatPrice(bean.price));
        // The server status replaces the argument state before renderState runs, so the label
        // follows the loaded record.
        memberState = recruitInfo.status;
        renderState();
        switch (memberState) {
            case 1:
                long createTime = recruitInfo.createTime;
                // For a pending request the countdown runs over a seven-day window starting at
                // createTime. The first text is written here, and CountDownHandler redraws it
                // through onCountdownUpdate after start.
                int days = 7;
                mTvTimeOrAgree.setText(Html.fromHtml(getString(R.string.time_refuse,
                        CountDownHandler.getDays(createTime, days), CountDownHandler.getHours(createTime, days),
                        CountDownHandler.getMinutes(createTime, days))));
                countDownHandler.start();
                break;
            // Passed and refused make the result-time row visible, with a label for the outcome.
            // updateTime is written below in every case, even when the row stays hidden for a
            // pending request.
            case 2:
                mTvResultTimeLeft.setText(R.string.passed_time);
                showResultViews();
                break;
            case -1:
                mTvResultTimeLeft.setText(R.string.refuse_time);
                showResultViews();
                break;
        }
        //申请信息
        mTvApplyTime.setText(DateUtils.formatTime(recruitInfo.createTime));
        mTvResultTime.setText(DateUtils.formatTime(recruitInfo.updateTime));

        //联系人信息
        RspRecruitInfo.UserWithCompanyBean userWithCompany = recruitInfo.userWithCompany;
        mTvName.setText(userWithCompany.nickname);
        mTvPhone.setText(userWithCompany.phone);

        //企业信息
        ReqCompanyInfo companyWithContacts = userWithCompany.companyWithContacts;
        // Without company data the whole company block is hidden and the method ends, leaving the
        // company and contact fields unset.
        if (companyWithContacts == null) {
            mRlCompanyInfo.setVisibility(View.GONE);
            return;
        }
        mTvCompanyName.setText(companyWithContacts.name);
        // A null or empty address becomes "", so province "P", city "C", area "A" and no street
        // give "PCA".
        String address = TextUtils.isEmpty(companyWithContacts.address) ? "" :
                companyWithContacts.address;
        mTvCompanyAddress.setText(companyWithContacts.province + companyWithContacts.city +
                companyWithContacts.area + address);

        // The first contact whose type is 1 fills the person-in-charge fields. If none matches,
        // those fields keep their previous text.
        for (ReqCompanyContactInfo contacts : companyWithContacts.companyContacts) {
            int primaryContact = 1;
            if (contacts.type == primaryContact) {
                mTvChargerName.setText(contacts.name);
                mTvChargerPhone.setText(contacts.mobile);
                break;
            }
        }

        mTvMainBusiness.setText(companyWithContacts.mainbusiness);
        mTvCompanyIntroduction.setText(companyWithContacts.introduction);

        // The fields are filled first, but the block stays visible only when enterpriseStatus is
        // 2; any other value hides it.
        if (recruitInfo.enterpriseStatus != 2) {
            //企业信息不可见
            mRlCompanyInfo.setVisibility(View.GONE);
        }

    }


    /**
     * CountDownHandler calls this with the remaining days, hours and minutes as text. On expiry it
     * takes the same path as a successful refusal: it sets the refuse result and reloads, without
     * sending a refuse request.
     */
    private void onCountdownUpdate(boolean expire, String day, String hour, String minute) {
        if (expire) {
            onRefuseSuccess();
        } else {
            //刷新倒计时
            mTvTimeOrAgree.setText(Html.fromHtml(getString(R.string.time_refuse, day, hour, minute)));
        }
    }

    /**
     * Only ever makes the result row visible; nothing in this class hides it again.
     */
    private void showResultViews() {
        mTvResultTimeLeft.setVisibility(View.VISIBLE);
        mTvResultTime.setVisibility(View.VISIBLE);
        mVDividerResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAgreeSuccess() {
        // The result is set before the reload, so the opener learns of the decision even if the
        // reload fails. memberState is replaced again when the reloaded record arrives.
        activity.setResult(RESULT_AGREE);
        memberState = 2;
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        presenter.loadMember(memberId);
    }

    @Override
    public void onRefuseSuccess() {
        activity.setResult(RESULT_REFUSE);
        // Same sequence as onAgreeSuccess, with the refuse code and state -1.
        memberState = -1;
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        presenter.loadMember(memberId);
    }
}

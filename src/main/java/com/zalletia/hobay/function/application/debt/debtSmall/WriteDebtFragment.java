/*
 * Builds the debt request for one creditor. It reads the creditor's RspUserInfo from its
 * arguments, shows the avatar, name and phone, validates the amount, and hands the request to the
 * host's submit listener. Toggling the agreement box enables or disables the submit button. It
 * also serves as a pay view: loadData asks PayPresenterImpl for payment methods, and among the pay
 * callbacks only showActStart does anything, by showing an image banner. An optional init listener
 * lets a host restyle the form fields after setup.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.function.pay.PayContract;
import com.zalletia.hobay.function.pay.PayPresenterImpl;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.InputException;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 写欠条(小额欠条)
 */
public class WriteDebtFragment extends BaseFragment implements PayContract.PayView {
    @BindView(com.zalletia.hobay.R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(com.zalletia.hobay.R.id.tv_username)
    TextView mTvUsername;
    @BindView(com.zalletia.hobay.R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(com.zalletia.hobay.R.id.tv_how_much)
    TextView mTvHowMuch;
    @BindView(com.zalletia.hobay.R.id.et_how_much)
    CustomEditText mEtHowMuch;
    @BindView(com.zalletia.hobay.R.id.tv_say_what)
    TextView mTvSayWhat;
    @BindView(com.zalletia.hobay.R.id.et_say_what)
    CustomEditText mEtSayWhat;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(com.zalletia.hobay.R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;
    @BindView(com.zalletia.hobay.R.id.tv_hobay_protocol)
    TextView mTvHobayProtocol;
    @BindView(R.id.tv_bottom_tips)
    TextView mTvBottomTips;
    /**
     * Made visible only in showActStart, and only when the response is not null.
     */
    @BindView(R.id.iv_515)
    ImageView view515;
    private DebtSubmitListener submitListener;
    private DebtViewInitListener viewInitListener;

    /**
     * Read from the arguments in initView under SmallDebtActivity.USER_INFO_KEY; it stays null
     * when there are no arguments.
     */
    private RspUserInfo userInfo;

    /**
     * Also returned as the base presenter; loadData calls it, so createPresenter must have run
     * before loadData.
     */
    private PayPresenterImpl payPresenter;

    // 欠款金额
    private double amount;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_write_debt;
    }

    @Override
    public void initView() {
        // 用户信息
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable(SmallDebtActivity.USER_INFO_KEY);
        }

        PriceUtils.setPriceFilter(mEtHowMuch);
        fillUserInfo();

        // 底部协议勾选监听
        mCbReadAndAccept.setOnCheckedChangeListener(this::onAgreeChecked);

        // Called after the form is filled and the agreement listener is set, so a host's changes
        // to texts or visibility come last.
        if (viewInitListener != null) {
            viewInitListener.onInitView(mTvHowMuch, mEtHowMuch, mTvSayWhat, mEtSayWhat, mBtnSubmit, mTvBottomTips, mTvHobayProtocol);
        }
    }

    private void onAgreeChecked(CompoundButton compoundButton, boolean isChecked) {
        mBtnSubmit.setEnabled(isChecked);
    }

    private void fillUserInfo() {
        if (userInfo == null) {
            return;
        }
        // 头像
        ImageLoader.load(mIvAvatar, userInfo.headPortrait);
        // 昵称
        String nickname = TextUtils.isEmpty(userInfo.nickname) ? "" : userInfo.nickname;
        // The creditor label is appended only when no init listener is set: a nickname "abc" shows
        // as "abc" plus the label, and an empty nickname shows the label alone. Hosts that set an
        // init listener get the bare nickname, so that listener must be set before initView.
        if (viewInitListener == null) {
            nickname += getString(com.zalletia.hobay.R.string.creditor_with_brackets);
        }
        mTvUsername.setText(nickname);
        // 手机号
        mTvPhoneNum.setText(userInfo.phone);
    }

    @Override
    public void loadData() {
        payPresenter.loadPaymentMethods();
    }

    @Override
    public BasePresenter createPresenter() {
        payPresenter = new PayPresenterImpl();
        payPresenter.attachView(this);
        return payPresenter;
    }

    @OnClick({R.id.btn_submit, com.zalletia.hobay.R.id.tv_hobay_protocol})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // The request is built only after checkAmount passes, so amount holds the value
                // just parsed; with no listener, nothing is sent.
                if (checkAmount() && submitListener != null)
                    submitListener.onProtocolAOrSubmitClick(view, buildRequest());
                break;

            case com.zalletia.hobay.R.id.tv_hobay_protocol:
                // The protocol link reuses the submit callback with a null request, and the host
                // tells the two apart by the view's id.
                if (submitListener != null)
                    submitListener.onProtocolAOrSubmitClick(view, null);
                break;
        }
    }

    /**
     * Runs three checks in order, and each failure throws InputException, which ends in a toast
     * and false: empty input, a number that will not parse, and a value that is not positive. For
     * example "abc" fails parsing, "0" fails the sign check, and "12.5" passes and sets amount to
     * 12.5.
     */
    private boolean checkAmount() {
        try {
            // 输入是否为空检测
            FormValidator.checkEmpty(new CustomEditText[]{mEtHowMuch});

            // 是否为有效数字检测
            String amountStr = mEtHowMuch.getText().toString().trim();
            try {
                amount = Double.valueOf(amountStr);
            } catch (Exception e) {
                throw new InputException(getString(com.zalletia.hobay.R.string.tips_input_format_error), mEtHowMuch);
            }

            if (amount <= 0) {
                throw new InputException(getString(com.zalletia.hobay.R.string.debt_count_must_big_than_zero), mEtHowMuch);
            }

            return true;
        } catch (InputException e) {
            ToastUtils.show(e.getMessage());
            return false;
        }
    }

    public void setSubmitListener(DebtSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setViewInitListener(DebtViewInitListener listener) {
        viewInitListener = listener;
    }

    private ReqSendDebtInfo buildRequest() {
        ReqSendDebtInfo info = new ReqSendDebtInfo();
        // The amount is stored as a double; the note is sent untrimmed and may be empty.
        info.cbp = amount;
        info.note = mEtSayWhat.getText().toString();
        // The request names exactly one receiver, the creditor passed in through the arguments.
        info.toUserIds = new long[]{userInfo.id};
        return info;
    }

    @Override
    public void showWallet(MyWallet myWallet) {

    }

    @Override
    public void showChargePay(ChargePay chargePay) {

    }

    @Override
    public void showActStart(ActStartResp actStartResp) {
        // A null response leaves the banner as it is; otherwise the banner becomes visible and
        // loads imgUrl over a local placeholder.
        if (actStartResp != null) {
            view515.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(view515, actStartResp.imgUrl, com.zalletia.hobay.R.drawable.ic_me_515);
        }
    }

    @Override
    public void serviceNotEnough() {

    }

    @Override
    public void showPayType(PayMethod payMethod) {

    }

    public interface DebtSubmitListener {
        /**
         * protocolBtn is the clicked view, either the submit button or the protocol link; info is
         * null for the protocol link.
         */
        void onProtocolAOrSubmitClick(View protocolBtn, ReqSendDebtInfo info);
    }

    public interface DebtViewInitListener {
        void onInitView(TextView mTvHowMuch, CustomEditText mEtHowMuch, TextView mTvSayWhat,
                        CustomEditText mEtSayWhat, Button mBtnSubmit, TextView mTvBottomTips, TextView mTvHobayProtocol);
    }
}

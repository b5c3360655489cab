/*
 * Collects a phone number, typed or picked from contacts, and looks up the user behind it. The
 * next button validates the field and hands the trimmed number to the presenter. The contact icon
 * asks for READ_CONTACTS and, if it is granted, opens the contact picker, whose result fills the
 * field. When the presenter finds the user, the invite screen for that user is opened and this
 * activity is finished.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.application.gift.contact.ContactFragment;
import com.zalletia.hobay.function.application.staffManage.invite.InviteStaffFragment;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.InputException;
import com.zalletia.hobay.view.CustomEditText;

public class InviteFragment extends BaseFragment implements InviteToWhoContract.View {
    @BindView(R.id.tv_creditor)
    TextView mTvCreditor;

    @BindView(R.id.et_creditor)
    CustomEditText mEtCreditor;

    @BindView(R.id.iv_contact)
    ImageView mIvContact;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    private InviteToWhoPresenter presenter;

    /**
     * Request code checked in onActivityResult to recognise the contact picker's reply.
     */
    private static final int REQUEST_CONTACT = 101;

    @Override
    public BasePresenter createPresenter() {
        presenter = new InviteToWhoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_write_creditor_phone;
    }

    @Override
    public void initViews() {
        mTvCreditor.setText(R.string.phone_num);
        mEtCreditor.setHint(R.string.tips_phone_number_can_not_empty);
        mEtCreditor.setEmptyTips(R.string.tips_phone_number_can_not_empty);
        mIvContact.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_next, R.id.iv_contact})
    public void onViewClicked(View view) {
        // Taps that FastClickUtils counts as too fast are dropped for both clickable views.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_next:
                // Nothing is sent unless the field passes validation; isInputValid itself toasts
                // the reason for a failure.
                if (isInputValid()) {
                    presenter.searchByPhone(mEtCreditor.getText().toString().trim());
                }
                break;
            case R.id.iv_contact:
                super.requestPermission(permissionResult -> onContactPermissionResult(permissionResult), new String[]{Manifest.permission.READ_CONTACTS});
                break;
        }
    }

    /**
     * Only a grant opens the picker; any denial, whether or not a rationale should be shown, ends
     * in the same denied-permission toast.
     */
    private void onContactPermissionResult(com.tbruyelle.rxpermissions2.Permission result) throws Exception {
        if (result.granted) {
            startFragmentForResult(getString(R.string.phone_contact), ContactFragment.class, null, REQUEST_CONTACT);
        } else if (result.shouldShowRequestPermissionRationale) {
            ToastUtils.showPermissionDenied();
        } else {
            ToastUtils.showPermissionDenied();
        }
    }

    /**
     * Empty is checked before phone format, so a blank field reports the empty message rather than
     * a format error. The first InputException's message is toasted and false is returned.
     */
    private boolean isInputValid() {
        try {
            FormValidator.checkEmpty(new CustomEditText[]{mEtCreditor});
            FormValidator.checkPhone(new CustomEditText[]{mEtCreditor});
        } catch (InputException e) {
            ToastUtils.show(e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact request that comes back with the picker's own result code is handled;
        // other results and a null intent leave the field unchanged.
        if (requestCode == REQUEST_CONTACT && resultCode == ContactFragment.RESULT_CONTACT) {
            if (data != null) {
                String phone = data.getStringExtra("args_contact_phone_number");
                mEtCreditor.setText(phone);
            }
        }
    }

    @Override
    public void onUserInfoFound(RspUserInfo userInfo) {
        // start toasts and opens nothing for a null user, but this activity is finished in either
        // case.
        InviteStaffFragment.start(activity, userInfo);
        finishActivity();
    }
}

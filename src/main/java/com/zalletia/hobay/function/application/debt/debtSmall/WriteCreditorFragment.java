/*
 * Collects the creditor's phone number, either typed in or picked from the contacts screen, and
 * passes it on only after it clears the empty check and the phone-format check. The host can
 * supply two optional callbacks. One receives the validated, trimmed phone when next is clicked.
 * The other receives the title, the input and the contact icon once the view is set up, so the
 * host can restyle them. Picking a contact first requests the contacts permission, then opens
 * ContactFragment for a result that is written back into the input.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.application.gift.contact.ContactFragment;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.InputException;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;
import com.permissions.request.PermissionResult;

public class WriteCreditorFragment extends BaseFragment {
    @BindView(R.id.tv_creditor)
    TextView mTvCreditor;
    @BindView(R.id.et_creditor)
    CustomEditText mEtCreditor;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;

    /**
     * Request code that onActivityResult matches to recognize the contact picker's answer.
     */
    private final int REQUEST_CONTACT = 101;

    private CreditorNextListener nextClickListener;
    private CreditorViewInitListener viewInitListener;

    @Override
    public void initView() {
        // The init listener has to be set before initView runs; if it is set later, it is never
        // called.
        if (viewInitListener != null) {
            viewInitListener.onInitView(mTvCreditor, mEtCreditor, mIvContact);
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_contact, R.id.btn_next})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_contact:   // 联系人图标
                checkPermissions(this::onPermissionResult, new String[]{Manifest.permission.READ_CONTACTS});
                break;
            case R.id.btn_next: // 下一步按钮
                if (checkInput()) {
                    // With no listener, the click still validates and shows error toasts, but the
                    // phone goes nowhere.
                    if (nextClickListener != null) {
                        nextClickListener.onNextClick(getCreditorPhone());
                    }
                }
                break;
        }
    }

    private void onPermissionResult(PermissionResult permissionResult) throws Exception {
        if (permissionResult.granted) {
            startFragmentForResult(getString(R.string.phone_contact), ContactFragment.class, null, REQUEST_CONTACT);
        } else if (permissionResult.shouldShowRationale) {
            ToastUtils.showPermissionDenied();
        } else {
            ToastUtils.showPermissionDenied();
        }
    }

    /**
     * 输入内容检测
     */
    private boolean checkInput() {
        // 非空检测
        try {
            // The empty check runs first, so a blank field reports the empty message and not a
            // format error; the first failing check shows its message as a toast and stops.
            FormValidator.checkEmpty(new CustomEditText[]{mEtCreditor});
        } catch (InputException e) {
            ToastUtils.show(e.getMessage());
            return false;
        }

        // 格式检测
        try {
            FormValidator.checkPhone(new CustomEditText[]{mEtCreditor});
        } catch (InputException e) {
            ToastUtils.show(e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_write_creditor_phone;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private String getCreditorPhone() {
        // Trimmed, so surrounding spaces are dropped; the format check has already run on the
        // field itself.
        return mEtCreditor.getText().toString().trim();
    }

    public void setNextClickListener(CreditorNextListener listener) {
        nextClickListener = listener;
    }

    public void setViewInitListener(CreditorViewInitListener listener) {
        viewInitListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: the request code is this fragment's, the picker reported a contact,
        // and there is an intent to read; otherwise the input is left unchanged.
        if (requestCode == REQUEST_CONTACT && resultCode == ContactFragment.RESULT_CONTACT && data != null) {
            String phone = data.getStringExtra("args_contact_phone_number");
            mEtCreditor.setText(phone);
        }
    }

    public interface CreditorNextListener {
        /**
         * 输入框输入完成检测通过
         *
         * @param phone 手机号码(非空且格式正确)
         */
        void onNextClick(String phone);
    }

    public interface CreditorViewInitListener {
        void onInitView(TextView tvCreditor, CustomEditText etCreditor, ImageView ivContact);
    }
}

/*
 * Collects the form for adding a family member: a phone number and a relation. The relation is
 * picked from a row of preset labels or typed into an editable "other" field. Exactly one relation
 * view is marked selected at a time; it is tracked in selectedView and switched by selectRelation,
 * either from clicks or from touch-driven focus on the other field. The next button validates the
 * phone and, when "other" is chosen, its text, then hands relation and phone to the host's
 * listener. The contact icon asks for the contacts permission, opens a contact picker for a
 * result, and writes the returned number into the phone field.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.application.gift.contact.ContactFragment;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.InputException;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

public class AddFamilyFragment extends BaseFragment {
    @BindView(R.id.et_input)
    CustomEditText mEtInput;
    @BindView(com.zalletia.hobay.R.id.tv_big_brother)
    TextView mTvBigBrother;
    @BindView(R.id.tv_other)
    EditText mTvOther;
    /**
     * The relation view currently marked selected. It is seeded in initView and afterwards only
     * replaced by views passed to selectRelation, never set to null here.
     */
    private View selectedView;
    private OnNextClickListener nextClickListener;
    // Set when the focus on the "other" input comes from a touch
    private boolean otherInputTouched;

    @Override
    public void initView() {
        // Selection must be seeded before any click, because selectRelation deselects the previous
        // view without a null check.
        selectedView = mTvBigBrother;
        selectedView.setSelected(true);
        // The touch listener returns false, so the EditText still handles the touch and takes
        // focus. The flag it sets lets the focus listener tell touch focus apart from programmatic
        // focus.
        mTvOther.setOnTouchListener(this::onOtherInputTouch);
        mTvOther.setOnFocusChangeListener(this::onOtherInputFocusChange);
        // The cursor stays hidden until the other field becomes the chosen relation, and picking a
        // preset hides it again.
        mTvOther.setCursorVisible(false);
        // Puts the caret after any text already in the field.
        mTvOther.setSelection(mTvOther.getText().length());
    }

    private boolean onOtherInputTouch(View v, MotionEvent event) {
        otherInputTouched = true;
        return false;
    }

    private void onOtherInputFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only focus gained from a touch selects the other field. The isSelected check skips
            // the work when it is already the chosen relation.
            if (otherInputTouched && mTvOther != null && !mTvOther.isSelected()) {
                mTvOther.setCursorVisible(true);
                selectRelation(mTvOther);
            }
        } else {
            // Clearing the flag on focus loss means a later focus that arrives without a touch
            // won't select the field.
            otherInputTouched = false;
        }
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_add_family;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onHidden() {

    }

    @OnClick({com.zalletia.hobay.R.id.tv_big_brother, com.zalletia.hobay.R.id.tv_big_sister,
            com.zalletia.hobay.R.id.tv_letter_brother, com.zalletia.hobay.R.id.tv_letter_sister,
            com.zalletia.hobay.R.id.tv_father, com.zalletia.hobay.R.id.tv_mother, com.zalletia.hobay.R.id.tv_grandfather,
            com.zalletia.hobay.R.id.tv_grandmother, com.zalletia.hobay.R.id.tv_uncle, com.zalletia.hobay.R.id.tv_aunt,
            R.id.tv_other, com.zalletia.hobay.R.id.btn_next, com.zalletia.hobay.R.id.iv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.zalletia.hobay.R.id.tv_big_brother:
            case com.zalletia.hobay.R.id.tv_big_sister:
            case com.zalletia.hobay.R.id.tv_letter_brother:
            case com.zalletia.hobay.R.id.tv_letter_sister:
            case com.zalletia.hobay.R.id.tv_father:
            case com.zalletia.hobay.R.id.tv_mother:
            case com.zalletia.hobay.R.id.tv_grandfather:
            case com.zalletia.hobay.R.id.tv_grandmother:
            case com.zalletia.hobay.R.id.tv_uncle:
            case com.zalletia.hobay.R.id.tv_aunt:
                // Picking a preset closes the keyboard and hides the other field's cursor, since
                // typed text no longer forms the relation.
                KeyboardUtils.hideSoftInput(mActivity);
                mTvOther.setCursorVisible(false);
                selectRelation(view);
                break;
            case R.id.tv_other:
                mTvOther.setCursorVisible(true);
                selectRelation(view);
                break;
            case com.zalletia.hobay.R.id.btn_next:
                // Nothing is sent when validation fails or when no listener has been set.
                if (validateInput()) {
                    if (nextClickListener != null) {
                        nextClickListener.onNextClick(getRelationText(), getPhoneText());
                    }
                }
                break;
            case com.zalletia.hobay.R.id.iv_contact:
                // The picker opens only once READ_CONTACTS is granted. A denial ends in the same
                // toast whether or not a rationale could be shown.
                super.requestPermission(this::onContactPermissionResult, Manifest.permission.READ_CONTACTS);
                break;
        }
    }

    /**
     * Compared in onActivityResult to recognise the contact picker's reply.
     */
    private final int REQUEST_CODE_CONTACT = 101;

    private void onContactPermissionResult(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception {
        if (permissionResult.granted) {
            startFragmentForResult(getString(com.zalletia.hobay.R.string.phone_contact), ContactFragment.class, null,
                    REQUEST_CODE_CONTACT);
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
            ToastUtils.showPermissionDenied();
        } else {
            ToastUtils.showPermissionDenied();
        }
    }

    /**
     * Checks run in order and stop at the first InputException: phone non-empty, then phone
     * format, then a non-blank custom relation when "other" is selected. The exception message is
     * toasted and false is returned.
     */
    private boolean validateInput() {
        try {
            FormValidator.checkEmpty(mEtInput);
            FormValidator.checkPhone(mEtInput);
            if (selectedView == mTvOther && TextUtils.isEmpty(mTvOther.getText().toString().trim())) {
                throw new InputException("请输入与TA的称呼");
            }
        } catch (InputException e) {
            ToastUtils.show(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Keeps the single-selection rule: the old view is cleared before the new one is marked, so
     * clicking the already selected view clears and re-marks it, leaving it selected.
     */
    private void selectRelation(View view) {
        selectedView.setSelected(false);
        selectedView = view;
        selectedView.setSelected(true);
    }

    public void setOnNextClickListener(OnNextClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    private String getPhoneText() {
        return mEtInput.getText().toString();
    }

    /**
     * The cast holds because every view passed to selectRelation is a TextView or the EditText.
     * For "other" this returns whatever the user typed.
     */
    private String getRelationText() {
        return ((TextView) selectedView).getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any result but RESULT_CONTACT are ignored, and a null intent
        // leaves the phone field unchanged.
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == ContactFragment.RESULT_CONTACT) {
            if (data != null) {
                String phoneNum = data.getStringExtra("args_contact_phone_number");
                mEtInput.setText(phoneNum);
            }
        }
    }

    /**
     * Called with the relation text and phone number only after validation passes.
     */
    public interface OnNextClickListener {
        void onNextClick(String relation, String phone);
    }
}

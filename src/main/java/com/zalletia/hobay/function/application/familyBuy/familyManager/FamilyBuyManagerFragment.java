/*
 * Lets the user pick how a family share member is addressed, either from ten preset labels or as
 * typed custom text. In one mode the user also enters a new share limit. initData reads the mode,
 * share id, consumed amount and current appellation from the fragment arguments and preselects the
 * matching label. onViewClicked moves the single selection, validates the limit and hands the
 * chosen text to the presenter. The presenter answers through returnResult, which sends the
 * appellation and, when edited, the limit back to the previous screen, or through openHome after
 * the share is ended.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.InputException;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

public class FamilyBuyManagerFragment extends BaseFragment implements FamilyBuyManagerContract.View2 {

    /**
     * Extra keys under which returnResult hands the chosen appellation and the new limit back to
     * the calling activity.
     */
    public static final String ARG_SHARE_APPLICATION = "args_share_application";
    public static final String ARG_QUOTA = "args_quota";

    /**
     * Passed to setResult as the result code, in place of the standard RESULT_OK.
     */
    public static final int RESULT_CODE = 101;
    @BindView(R.id.tv_creditor)
    TextView mTvCreditor;
    @BindView(R.id.tv_big_brother)
    TextView mTvBigBrother;
    @BindView(R.id.tv_big_sister)
    TextView mTvBigSister;
    @BindView(R.id.tv_letter_brother)
    TextView mTvLetterBrother;
    @BindView(R.id.tv_letter_sister)
    TextView mTvLetterSister;
    @BindView(R.id.tv_father)
    TextView mTvFather;
    @BindView(R.id.tv_mother)
    TextView mTvMother;
    @BindView(R.id.tv_grandfather)
    TextView mTvGrandfather;
    @BindView(R.id.tv_grandmother)
    TextView mTvGrandmother;
    @BindView(R.id.tv_uncle)
    TextView mTvUncle;
    @BindView(R.id.tv_aunt)
    TextView mTvAunt;
    @BindView(cn.tanpinhui.R.id.tv_other)
    EditText mTvOther;
    @BindView(cn.tanpinhui.R.id.et_input)
    CustomEditText mEtInput;
    /**
     * The one label view currently marked selected. It is set in initData, swapped by selectView
     * and read for its text on submit, so it is non-null once initData has run.
     */
    private View selectedView;
    private FamilyBuyManagerPresenter presenter;
    private long shareId;
    /**
     * 101：仅修改关系；102：修改关系及额度
     */
    private int relationship;
    /**
     * Limit parsed by checkQuotaInput. It is what submitShare sends and what returnResult returns,
     * so it only has meaning after a check has passed.
     */
    private double quota;
    /**
     * Amount already used, read from the arguments as 0.0 when absent; a new limit below it is
     * refused.
     */
    private double consumedQuota;
    /**
     * 是否通过触摸“其他”输入框获得焦点
     */
    private boolean cursorFocused;

    @Override
    public BasePresenter createPresenter() {
        presenter = new FamilyBuyManagerPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_family_buy_manager;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();

        // A missing or unknown mode (-1) leaves the creditor view as the layout sets it, and on
        // submit it follows the limit-editing path.
        relationship = args.getInt("args_relationship", -1);
        shareId = args.getLong("args_share_id", -1);
        consumedQuota = args.getDouble("args_consume");
        String application = args.getString("args_share_applacation");

        if(relationship == 101) {
            mTvCreditor.setVisibility(View.GONE);
        } else if(relationship == 102){
            mTvCreditor.setVisibility(View.VISIBLE);
            // Local variable that shadows the field: the prefilled text becomes the field value
            // only when checkQuotaInput parses it.
            double quota = args.getDouble("args_share_quota");
            mEtInput.setText(PriceUtils.format(quota));
        }
        PriceUtils.setPriceFilter(mEtInput);

        selectRelationship(application, mTvOther, mTvBigBrother, mTvBigSister, mTvLetterSister, mTvLetterBrother, mTvFather, mTvMother, mTvGrandfather, mTvGrandmother, mTvUncle, mTvAunt);

        // The custom input starts without a cursor so it does not look active while a preset label
        // is selected, and the caret goes after any prefilled custom text.
        mTvOther.setCursorVisible(false);

        mTvOther.setSelection(mTvOther.getText().length());
        // Returning false lets the touch continue to the default handling, so the field still
        // takes focus; the flag only records that the focus came from a touch.
        mTvOther.setOnTouchListener((v, event) -> {
            cursorFocused = true;
            return false;
        });
        // Only focus gained by a touch selects the custom field, and focus gained any other way
        // leaves the selection alone. Losing focus clears the flag for the next time.
        mTvOther.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                if(cursorFocused && mTvOther != null && !mTvOther.isSelected()) {
                    mTvOther.setCursorVisible(true);
                    selectView(mTvOther);
                }
            } else {
                cursorFocused = false;
            }
        });
    }

    /**
     * Marks the preset label whose trimmed text equals the appellation; the appellation itself is
     * not trimmed. If none of the ten presets matches, the appellation is written into the custom
     * field and that field is selected instead, so some view is always selected after this call.
     * Example: an appellation that differs from a preset only by a trailing space lands in the
     * custom field.
     */
    private void selectRelationship(String application, TextView mTvOther, TextView mTvBigBrother, TextView mTvBigSister, TextView mTvLetterSister, TextView mTvLetterBrother, TextView mTvFather, TextView mTvMother, TextView mTvGrandfather, TextView mTvGrandmother, TextView mTvUncle, TextView mTvAunt) {
        for (TextView view : new TextView[]{mTvBigBrother, mTvBigSister, mTvLetterSister, mTvLetterBrother, mTvFather, mTvMother, mTvGrandfather, mTvGrandmother, mTvUncle, mTvAunt}) {
            if(view.getText().toString().trim().equals(application)) {
                selectedView = view;
                selectedView.setSelected(true);
                return;
            }
        }

        mTvOther.setText(application);
        selectedView = mTvOther;
        selectedView.setSelected(true);
    }

    @OnClick({R.id.btn_next, R.id.tv_big_brother, R.id.tv_big_sister, R.id.tv_letter_brother, R.id.tv_letter_sister, R.id.tv_father, R.id.tv_mother, R.id.tv_grandfather, R.id.tv_grandmother, R.id.tv_uncle, R.id.tv_aunt, cn.tanpinhui.R.id.tv_other, R.id.tv_free_relationshap})
    public void onViewClicked(View v) {
        // Taps that come too quickly after the last one are dropped before any branch runs, on top
        // of the binding's own debouncing.
        if(FastClickUtils.getInstance().isFastClick()) return;

        switch (v.getId()) {
            case R.id.tv_big_brother:
            case R.id.tv_big_sister:
            case R.id.tv_letter_brother:
            case R.id.tv_letter_sister:
            case R.id.tv_father:
            case R.id.tv_mother:
            case R.id.tv_grandfather:
            case R.id.tv_grandmother:
            case R.id.tv_uncle:
            case R.id.tv_aunt:
                // Choosing a preset hides the keyboard and the custom field's cursor, since the
                // typed text is no longer the chosen value.
                KeyboardUtils.hideKeyboard(activity);

                mTvOther.setCursorVisible(false);
                selectView(v);
                break;
            case cn.tanpinhui.R.id.tv_other:
                mTvOther.setCursorVisible(true);
                selectView(v);
                break;

            case R.id.btn_next:
                KeyboardUtils.hideKeyboard(activity);

                //确保输入的金额合法，才进入下一步
                if(checkQuotaInput()) {
                    // Mode 101 sends only the appellation; every other mode saves the appellation
                    // and the limit together.
                    if(relationship == 101) {
                        submitRelationship();
                    } else {
                        submitShare();
                    }
                }
                break;
            // Ending the share needs a confirmation. Only the right-hand button reaches
            // onUnliveConfirmed, which asks the presenter to quit and, on success, leads to
            // openHome.
            case R.id.tv_free_relationshap:
                new SelectDialog(activity)
                        .setDialogTitleRes(R.string.confirm_unlive)
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightClickListener(this::onUnliveConfirmed)
                        .show();
                break;
        }
    }

    private void onUnliveConfirmed(View v) {
        presenter.quitShare(shareId);
    }

    /**
     * 检查额度输入是否合法 <br>
     * @return 合法性结果
     */
    private boolean checkQuotaInput() {
        // Mode 101 has no limit to check. Otherwise the input must be non-empty, parse as a
        // double, be above zero and be at least the consumed amount. Input failures show as a
        // toast, while a limit below the consumed amount shows a dialog. Example: with 80
        // consumed, 0 gives the zero message, 50 gives the dialog and 120 passes.
        if(relationship == 101) return true;
        
        try {
            FormValidator.checkEmpty(mEtInput);

            String strQuota = mEtInput.getText().toString().trim();

            //输入无法解析为数字时提示格式错误
            try {
                // The field is assigned here even if a later check rejects the value; a failed
                // parse becomes a format-error InputException.
                quota = Double.valueOf(strQuota);
            } catch (Exception e) {
                throw new InputException(getString(R.string.tips_input_format_error), mEtInput);
            }
            if(quota <= 0) throw new InputException(getString(R.string.debt_count_must_big_than_zero), mEtInput);

            if(quota < consumedQuota) {
                new SelectDialog(activity, true, false)
                        .setDialogTitleRes(R.string.quota_cant_less_than_consumed_quota)
                        .setLeftTextRes(R.string.confirm)
                        .setLeftClickListener(FamilyBuyManagerFragment::onQuotaDialogConfirm)
                        .show();
                return false;
            }

        } catch (InputException e) {
            ToastUtils.show(e.getMessage());
            return false;
        }
        return true;
    }

    private static void onQuotaDialogConfirm(View view) {
    }

    private void submitShare() {
        ReqFamilyBuyInfo info = new ReqFamilyBuyInfo();
        // Sent as displayed, without the trim that submitRelationship applies.
        info.shareUserAppellation = ((TextView)selectedView).getText().toString();

        info.shareLimit = quota;

        info.id = shareId;

        presenter.saveShareInfo(info);
    }

    private void submitRelationship() {
        presenter.updateRelationship(shareId, ((TextView)selectedView).getText().toString().trim());
    }

    /**
     * Keeps exactly one view selected by clearing the old one first; tapping the current selection
     * again simply reselects it.
     */
    private void selectView(View v) {
        selectedView.setSelected(false);

        selectedView = v;
        selectedView.setSelected(true);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Reached after the share is ended; starts the family share home screen without finishing this
     * one.
     */
    @Override
    public void openHome() {
        //转到家庭亲享主页
        Intent intent = new Intent(activity, FamilyBuyHomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void returnResult() {
        // 成功请求数据后，将结果返回给前一个显示页面
        Intent intent = new Intent();

        // The limit extra is added only in mode 102, so other modes return only the appellation;
        // finish then closes this screen.
        if(relationship == 102) {
            intent.putExtra(ARG_QUOTA, quota);
        }
        intent.putExtra(ARG_SHARE_APPLICATION, ((TextView)selectedView).getText().toString());

        activity.setResult(RESULT_CODE, intent);
        finish();
    }
}

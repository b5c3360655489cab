/*
 * Shows a full-height dialog on the right side, at 85% of the screen width, for entering a price
 * range and choosing one of three item kinds; the result goes to an OnCompleteListener. onCreate
 * sizes the window, inflates the layout, binds the views with ButterKnife and attaches one shared
 * text watcher to both price fields. The complete button becomes enabled once either field has
 * text or a radio button is checked. Complete parses the prices and passes them with the chosen
 * type code, reset clears the choices, and dismiss detaches the watcher from both fields.
 */
package com.zalletia.hobay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

public class FilterDialog extends Dialog {
    @BindView(com.zalletia.hobay.R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(com.zalletia.hobay.R.id.et_low)
    CustomEditText mEtLow;
    @BindView(com.zalletia.hobay.R.id.et_high)
    CustomEditText mEtHigh;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    private OnCompleteListener completeListener;
    /**
     * null means no type is chosen; onRadioChecked sets 1, 2 or 3 for the goods, card and service
     * buttons.
     */
    private Long filterType;
    private CustomEditText.TextChangeListener textWatcher;

    public FilterDialog(Context context) {
        super(context, com.zalletia.hobay.R.style.filter_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before the decor view is touched below and before setContentView, because
        // window features must be set before content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (null != window) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // On a screen 1080 pixels wide, 1080 * 0.85 + 0.5 = 918.5, which the cast truncates to
            // 918.
            lp.width = (int) ((DensityUtils.getDisplayMetrics().widthPixels * 0.85) + 0.5);
            lp.gravity = Gravity.END;
            window.setAttributes(lp);
        }

        setContentView(com.zalletia.hobay.R.layout.dialog_filter);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // window; setupListeners then uses the bound fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setupListeners();
    }

    private void setupListeners() {
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));

        textWatcher = new CustomEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(View editText, CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(View editText, CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(View editText, Editable s) {
                // Only edits to the two price fields re-run this check. A radio change enables the
                // button through onRadioChecked instead.
                mBtnComplete.setEnabled(
                        !TextUtils.isEmpty(mEtLow.getText().toString().trim()) ||
                                !TextUtils.isEmpty(mEtHigh.getText().toString().trim()) ||
                                mRadioGroup.getCheckedRadioButtonId() != -1);
            }
        };
        mEtLow.addTextChangeListener(textWatcher);
        mEtHigh.addTextChangeListener(textWatcher);
        PriceUtils.setPriceFilter(mEtLow);
        PriceUtils.setPriceFilter(mEtHigh);
    }

    private void onRadioChecked(RadioGroup group, int checkedId) {
        // Any checked-change event enables the button. A checkedId of -1, as sent by clearCheck,
        // matches no case and leaves filterType unchanged.
        if (!mBtnComplete.isEnabled()) {
            mBtnComplete.setEnabled(true);
        }
        switch (checkedId) {
            case com.zalletia.hobay.R.id.rb_goods: // 商品
                filterType = 1L;
                break;
            case com.zalletia.hobay.R.id.rb_card: // 卡券
                filterType = 2L;
                break;
            case com.zalletia.hobay.R.id.rb_service: // 服务
                filterType = 3L;
                break;
        }
    }

    @OnClick({R.id.btn_complete, R.id.btn_reset})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_complete:
                // With no listener set, complete does nothing and the dialog stays open.
                if (null != completeListener) {
                    try {
                        String minPriceStr = mEtLow.getText().toString().trim();
                        // A field that is empty after trimming becomes null, so the listener can
                        // tell a missing bound from zero. Text such as "12.5" gives 12.5, while
                        // text that cannot be parsed throws.
                        Double minPrice = TextUtils.isEmpty(minPriceStr) ? null : Double.parseDouble(minPriceStr);
                        String maxPriceStr = mEtHigh.getText().toString().trim();
                        Double maxPrice = TextUtils.isEmpty(maxPriceStr) ? null : Double.parseDouble(maxPriceStr);
                        // The two prices are not compared with each other, and any of the three
                        // arguments may be null.
                        completeListener.onCompleteClick(minPrice, maxPrice, filterType);
                        dismiss();
                    } catch (Exception e) {
                        // Any exception from parsing or from the listener ends up here, so the
                        // dialog stays open and a toast is shown.
                        ToastUtils.show("数据格式错误, 请重试");
                    }
                }
                break;
            case R.id.btn_reset:
                // clearCheck reports -1 to onRadioChecked, which does not reset filterType, so the
                // next line resets it explicitly.
                mRadioGroup.clearCheck();
                filterType = null;
                mEtLow.setText("");
                mEtHigh.setText("");
                break;
        }
    }

    public FilterDialog setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mEtHigh.removeTextChangeListener(textWatcher);
        mEtLow.removeTextChangeListener(textWatcher);
    }

    /**
     * The parameters are boxed types so that null can stand for a missing bound or no chosen type.
     */
    public interface OnCompleteListener {
        void onCompleteClick(
                Double lowPrice,
                Double highPrice,
                Long typeId
        );
    }
}

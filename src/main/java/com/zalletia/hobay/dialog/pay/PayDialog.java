/*
 * Shows a centered dialog for entering a payment password, with an optional middle section for the
 * price, two service charges and a gift line. Callers set the price, the charge visibility and the
 * charge data through setters that store each value and write to the views only once they are
 * bound; onCreate then applies the stored values. show() brings up the soft keyboard after the
 * password field is posted to, and finishing input dismisses the dialog, which clears the field
 * and hides the keyboard, before the entered text goes to the input-end listener.
 */
package com.zalletia.hobay.dialog.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.view.PayPasswordEditText;

public class PayDialog extends Dialog {

    @BindView(R.id.tv_title)                     TextView        mTvTitle;
    @BindView(R.id.iv_delete)                    ImageView       mIvDelete;
    @BindView(com.zalletia.hobay.R.id.ppet)        PayPasswordEditText mPpet;
    @BindView(R.id.tv_price)                     TextView        mTvPrice;
    @BindView(com.zalletia.hobay.R.id.tv_cbp_service_charge)        TextView        mTvCbpServiceCharge;  // 消费金服务费
    @BindView(com.zalletia.hobay.R.id.tv_rmb_service_charge)        TextView        mTvRmbServiceCharge;  // 人民币手续费
    @BindView(com.zalletia.hobay.R.id.tv_gift)                      TextView        mTvGift;    // 赠送
    @BindView(com.zalletia.hobay.R.id.rv_center)                    RelativeLayout  mRvCenter;  // 中间部分手续费 价格,赠送去掉
    @BindView(com.zalletia.hobay.R.id.ll_service_charge)            LinearLayout    mLlServiceCharge;    // 消费金手续费 布局
    @BindView(com.zalletia.hobay.R.id.rmb_service_charge)           LinearLayout    mRmbServiceCharge;   // 人民币手续费 布局

    private String                        price;
    private ChargePay                     chargePay;
    private PayPasswordEditText.OnInputEndListener inputEndListener;
    private View.OnClickListener          extraClickListener;  // 额外点击监听

    /**
     * Read in onCreate and in setServiceChargeVisible; true shows both charge layouts and the gift
     * line.
     */
    private boolean                       showServiceCharge = true;  //是否显示服务费
    /**
     * Set only through the two-argument constructor and read once in onCreate.
     */
    private boolean                       showCenter = true;//是否显示中间部分


    public PayDialog(Context context) {
        super(context, com.zalletia.hobay.R.style.ShareStyle);
    }

    public PayDialog(Context context, boolean showCenter) {
        this(context);
        this.showCenter = showCenter;

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Apply popup window style
        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // WRAP_CONTENT in both dimensions with center gravity sizes the dialog to its layout
            // in the middle of the screen.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        super.setContentView(com.zalletia.hobay.R.layout.dialog_pay_input_pwd);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        mPpet.setInputEndListener(this::onPasswordInput);

        updateServiceChargeVisibility();

        // With the middle section hidden, onCreate returns here, so the stored price and charge
        // data are never written to the views.
        if (!showCenter) {
            mRvCenter.setVisibility(View.GONE);
            return;
        }
        PriceUtils.bindPrice(price, mTvPrice);

        // Applies charge data passed to bindChargePay before the views were bound, when it could
        // only be stored.
        if (chargePay != null) {
            bindChargePay(chargePay, price);
        }
    }

    /**
     * Dismisses first, which clears the field and hides the keyboard; the entered text was already
     * handed in, so the listener still receives it.
     */
    private void onPasswordInput(String result) {
        dismiss();
        if (inputEndListener != null) {
            inputEndListener.inputResult(result);
        }
    }

    private void updateServiceChargeVisibility() {
        if (showServiceCharge) {
            mLlServiceCharge.setVisibility(View.VISIBLE);
            mRmbServiceCharge.setVisibility(View.VISIBLE);
            mTvGift.setVisibility(View.VISIBLE);
        } else {
            mTvGift.setVisibility(View.GONE);
            mLlServiceCharge.setVisibility(View.GONE);
            mRmbServiceCharge.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                dismiss();

                break;
        }
    }

    public PayDialog setExtraClickListener(View.OnClickListener extraClickListener) {
        this.extraClickListener = extraClickListener;
        return this;
    }

    public PayDialog setInputEndListener(PayPasswordEditText.OnInputEndListener onInputEndListener) {
        this.inputEndListener = onInputEndListener;
        return this;
    }

    /**
     * Before binding only the field is set; onCreate writes it to the view later.
     */
    public PayDialog setPrice(String price) {
        this.price = price;
        if (mTvPrice != null) {
            PriceUtils.bindPrice(this.price, mTvPrice);
        }
        return this;
    }

    /**
     * The null checks let this be called before onCreate; the flag is then applied when onCreate
     * runs.
     */
    public PayDialog setServiceChargeVisible(boolean visible) {
        this.showServiceCharge = visible;
        if (mLlServiceCharge != null && mRmbServiceCharge != null) {
            updateServiceChargeVisibility();
        }
        return this;
    }

    /**
     * Stores the charge data and price, then, if the views are bound, formats both commissions and
     * builds the gift text as HTML from the recharge_gift string with the formatted returnMoney
     * and saveMoney. Before binding it only stores them, and onCreate calls it again.
     */
    public void bindChargePay(ChargePay chargePay, String price) {
        this.chargePay = chargePay;

        setPrice(price);
        if (mTvCbpServiceCharge == null) return;
        // 消费金手续费

        mTvCbpServiceCharge.setText(PriceUtils.formatPrice(Double.valueOf(chargePay.cbpCommission)));
        mTvRmbServiceCharge.setText(PriceUtils.formatPrice(Double.valueOf(chargePay.cashCommission)));
        // The gift line is hidden when returnMoney is zero or less, but its text is still filled
        // below.
        if (chargePay.returnMoney<=0){
            mTvGift.setVisibility(View.GONE);
        }
        Spanned spanned = Html.fromHtml(getContext().getString(com.zalletia.hobay.R.string.recharge_gift, PriceUtils.formatPrice(Double.valueOf(chargePay.returnMoney)), PriceUtils.formatPrice(Double.valueOf(chargePay.saveMoney))));
        mTvGift.setText(spanned);
    }

    @Override public void show() {
        super.show();

        // Posting to the field puts the keyboard request after the current UI work, once show()
        // has attached the views.
        mPpet.post(this::showKeyboard);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(mPpet, getContext());
    }

    /**
     * mPpet is null until onCreate binds it, so dismiss() before creation only closes the dialog;
     * otherwise the field is emptied so the next show() starts blank.
     */
    @Override public void dismiss() {
        if (mPpet != null) {
            mPpet.setText("");
            InputMethodManager im = (InputMethodManager) super.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(mPpet.getWindowToken(), 0);
        }
        super.dismiss();
    }

}

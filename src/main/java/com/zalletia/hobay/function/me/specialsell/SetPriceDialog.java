/*
 * Shows a centered dialog where the seller types one discount or price value for all goods, and
 * hands the trimmed text to a PriceConfirmListener on confirm. The caller sets the mode in the
 * constructor and may set a cap with setPrice before show. onCreate sizes the window. In mode 2 it
 * switches to price wording and attaches a watcher that enforces the cap; otherwise it opens the
 * keyboard. The overridden cancel hides the keyboard on its way out.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * 功能描述:设置商品特价价格dialog
 */
public class SetPriceDialog extends Dialog {
	private PriceConfirmListener confirmListener;
	@BindView(R.id.tv_defeat)
	TextView tvDefeat;
	@BindView(R.id.tv_dialog_title)
	TextView tvDialogTitle;
	@BindView(R.id.et_dialog_input_price)
	EditText etDialogInputPrice;
	@BindView(R.id.tv_zhe)
	TextView tvZhe;
	/**
	 * Upper bound, enforced by PriceTextWatcher only in mode 2; null means no cap.
	 */
	private Double price;
	/**
	 * 2 gives the price title and the cap watcher; any other value keeps the layout's default
	 * wording. Only mode 1 gets the discount wording in the zero-value toast.
	 */
	private int mode;

	public SetPriceDialog(Context context, int mode) {
		super(context, R.style.SelectStyle);
		this.mode = mode;
	}

	public SetPriceDialog setPrice(Double price) {
		this.price = price;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window dialogWindow = super.getWindow();
		setContentView(R.layout.dialog_all_setting);
		ButterKnife.bind(this);
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The width is the screen width minus 120 pixels. The height is 230dp in pixels,
			// rounded by the 0.5 added before truncation.
			int screenWidth = DensityUtils.getScreenMetrics().widthPixels - 120;
			int screenHeight = (int) (DensityUtils.dp2px(230f) + 0.5f);
			lp.width = screenWidth;
			lp.height = screenHeight;
			lp.gravity = Gravity.CENTER;
			dialogWindow.setAttributes(lp);
		}
		if (mode == 2) {
			tvDialogTitle.setText("批量设置价格");
			tvDefeat.setVisibility(View.GONE);
			tvZhe.setVisibility(View.GONE);
			PriceTextWatcher watcher = new PriceTextWatcher();
			etDialogInputPrice.addTextChangedListener(watcher);
		} else {
			PriceUtils.showSoftInput(etDialogInputPrice);
		}
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 点击事件的监听
	 */
	@OnClick({cn.tanpinhui.R.id.tv_cancel, R.id.confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case cn.tanpinhui.R.id.tv_cancel:
				cancel();
				break;
			case R.id.confirm:
				String etPrice = etDialogInputPrice.getText().toString().trim();
				// Empty input or a missing listener just closes the dialog without a callback.
				// Zero or negative values show a toast and return early, so the dialog stays open
				// for a new entry.
				if (!TextUtils.isEmpty(etPrice) && confirmListener != null) {
					if (AddressUtils.parseDouble(etPrice) < 0
							|| AddressUtils.parseDouble(etPrice) == 0) {
						if (mode == 1) {
							ToastUtils.show("输入的折扣不能为0");
						} else {
							ToastUtils.show("输入的价格不能为0");
						}
						return;
					}
					confirmListener.onClick(view, etPrice);
				}
				cancel();
				break;
		}
	}

	@Override
	public void cancel() {
		InputMethodManager imm = (InputMethodManager) getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		// The cancel button, confirm and outside taps all close through here, so each of them also
		// hides the keyboard.
		imm.hideSoftInputFromWindow(etDialogInputPrice.getWindowToken(), 0);
		super.cancel();
	}

	public void setOnConfirmListener(PriceConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public interface PriceConfirmListener {
		void onClick(View v, String etPrice);
	}

	private class PriceTextWatcher extends SimpleTextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			String stringPrice = s.toString();
			Double entryPrice = AddressUtils.parseDouble(stringPrice);
			// Example: with a cap of 50.0, the input "60" is replaced by the formatted cap and the
			// cursor moves to its end. A null parse result is left alone.
			if (price != null && entryPrice != null && entryPrice > price) {
				String priceString = PriceUtils.format(price);
				ToastUtils.show("最大价格为" + priceString);
				etDialogInputPrice.setText(priceString);
				etDialogInputPrice.setSelection(etDialogInputPrice.getText().length());
			}
		}
	}
}

/*
 * Collects a carrier and tracking number, checks both, then asks the server to ship the order
 * named by the arguments. The opening page fills the arguments bundle. On success the fragment
 * posts bus code 14 so order pages reload, marks the host activity RESULT_OK and closes.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * The seller ships an order: carrier and tracking number. Sent while the buyer asks for a refund
 * (SEND_TYPE_REFUND), shipping withdraws the refund. The pages of the order hear of it as event
 * 14.
 */
public class SendProductFragment extends BaseFragment {
    public static final int SEND_TYPE_ORDER = 1;
    public static final int SEND_TYPE_REFUND = 2;

    /**
     * Attached to this fragment in createPresenter, which hands the same instance back to the base
     * class.
     */
    private final BasePresenter<SendProductFragment> presenter = new BasePresenter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_send_product;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        requireView().findViewById(R.id.btn_confirm).setOnClickListener(v -> send());
    }

    private void send() {
        // Arguments are required, and a bundle without args_send_type ships as an ordinary order
        // (SEND_TYPE_ORDER).
        Bundle args = requireArguments();
        String company = text(R.id.et_logistics_company);
        String number = text(R.id.et_logistics_num);
        // Company is checked before number, so with both blank only the company prompt shows.
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show(getString(R.string.input_logistics_company));
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(getString(R.string.input_logistics_num));
            return;
        }
        presenter.request(presenter.getApi().sendProduct(args.getLong("args_order_id"), (int) args.getLong("args_pay_type"),
                args.getInt("args_send_type", SEND_TYPE_ORDER), args.getLong("args_seller_id"), number, company, ""), () -> {
            ToastUtils.show(getString(R.string.send_product_success));
            RxBus.getInstance().post(14, true);
            mActivity.setResult(Activity.RESULT_OK);
            closePage();
        }, true);
    }

    /**
     * Text is trimmed, so a field of spaces counts as empty.
     */
    private String text(int id) {
        return ((EditText) requireView().findViewById(id)).getText().toString().trim();
    }
}

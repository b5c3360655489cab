/*
 * Screen where the user confirms an auction deposit, showing the amount from the arguments, a
 * delivery address and an agreement checkbox. initData asks the presenter for the default address,
 * which comes back through showDefaultAddress. The address row opens a picker instead, and both
 * paths set addressId. Commit needs an address and the ticked box, then sends submitBail;
 * showEnrollResult either opens the success page when nothing is owed or starts AuctionPayBailAct.
 * onActivityResult closes this page after a successful payment and applies a picked address.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressFragment;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.AppConfig;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Des：提交保证金
 */
public class AuctionSubmitBailFrag extends BaseFragment implements SubmitBailContract.View2 {
    @BindView(R.id.fuhao)
    TextView fuhao;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(cn.tanpinhui.R.id.tv_phone)
    TextView tvPhone;
    @BindView(cn.tanpinhui.R.id.tv_address)
    TextView tvAddress;
    @BindView(cn.tanpinhui.R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;
    /**
     * Kept as SubmitBailPresenter so the fragment can call submitBail and loadBailInfo on it
     * directly.
     */
    protected SubmitBailPresenter presenter;

    /**
     * The amount and auction id come from the arguments and stay 0 if none were given. A zero
     * amount is what lets showEnrollResult skip payment.
     */
    double securityPayment;
    long infoId;
    /**
     * 0 means no address yet, and commit refuses to proceed until showDefaultAddress or the picker
     * sets it.
     */
    long addressId;

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            securityPayment = bundle.getDouble("securityPayment");
            infoId = bundle.getLong("infoId");
            tvPrice.setText(AddressUtils.formatAmount(securityPayment));
        }
        fuhao.setTypeface(PriceUtils.getIconTypeface());
        // The character is only meaningful when drawn in the icon typeface set just above.
        fuhao.setText("\ue691");
    }

    @Override
    public void initData() {
        loadDefaultAddress();
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new SubmitBailPresenter();
        presenter.attachView(this);
        return presenter;
    }


    private void loadDefaultAddress() {
        // Per the contract, the presenter answers this call through showDefaultAddress.
        presenter.loadBailInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_submitbail;
    }

    @OnClick({R.id.tv_commit, R.id.rl_info, R.id.tv_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The address check comes first, so with neither an address nor a ticked box only
                // the address message shows.
                if (addressId == 0) {
                    ToastUtils.show("请选择收货地址");
                    return;
                }
                if (!mCbReadAndAccept.isChecked()) {
                    ToastUtils.show("请确认同意 《竞拍服务协议》");
                    return;
                }
                presenter.submitBail(securityPayment, infoId, addressId);
                break;
            case R.id.rl_info:
                // 0x111 is the request code that onActivityResult matches to read the picked
                // address.
                startFragmentForResult(getString(R.string.shopping_address)
                        , ShippingAddressFragment.class, null, 0x111);
                break;
            case R.id.tv_license:
                Bundle bundle = new Bundle();
                bundle.putString("link", AppConfig.AUCTION_AGREEMENT_URL);
                openFragment("竞拍服务协议", WebViewFragment.class, bundle);
                break;
        }
    }

    @Override
    public void showEnrollResult(EnrollAndPayResp enrollResult) {
        // A null result leads to the success page only when the deposit is 0; with a non-zero
        // deposit, nothing happens here.
        if (enrollResult == null) {
            //保证金为0元时，直接打开成功页
            if (securityPayment == 0) {
                AuctionPayBailSuccessFrag.openSuccessPage(activity, infoId);
                activity.setResult(Activity.RESULT_OK);
                finishPage();
            }
        } else {
            //跳转到支付保证金
            Intent intent = new Intent(activity, AuctionPayBailAct.class);
            // Builds the single-order bean that AuctionPayBailAct reads under payDetailInfo, using
            // the amount and trade number from the enrollment plus one-element id and number
            // lists. infoId travels separately, for the success page.
            OrderParamsBean paymentVo = new OrderParamsBean();
            paymentVo.totalPayAmount = enrollResult.payAmount;
            paymentVo.tradeNum = enrollResult.tradeNum;
            ArrayList<Long> orderIds = new ArrayList<>();
            orderIds.add(enrollResult.orderId);
            paymentVo.orderIds = orderIds;
            ArrayList<String> orderNums = new ArrayList<>();
            orderNums.add(enrollResult.orderNum);
            paymentVo.orderNums = orderNums;
            intent.putExtra("infoId", infoId);
            intent.putExtra("payDetailInfo",paymentVo);
            // Request code 11 is what onActivityResult checks to close this page after payment.
            startActivityForResult(intent, 11);
        }
    }

    @Override
    public void showDefaultAddress(DefaultAddressResponse defaultAddress) {
        if (defaultAddress != null && defaultAddress.receivingaddress != null) {
            tvConsignee.setText(defaultAddress.receivingaddress.name);
            tvPhone.setText(defaultAddress.receivingaddress.telephone);
            tvAddress.setText(AddressUtils.joinAddress(new String[]{defaultAddress.receivingaddress.provinceName, defaultAddress.receivingaddress.cityName, defaultAddress.receivingaddress.areaName,  defaultAddress.receivingaddress.addressDetails}));
            addressId = defaultAddress.receivingaddress.id;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment closes this page and passes RESULT_OK on. A cancelled payment
        // leaves the user here to try again.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            activity.setResult(resultCode);
            finishPage();
        }
        // Handled for any result code. Null data, as when the picker returns nothing, keeps the
        // current address.
        if (requestCode == 0x111) {
            if (data != null) {
                // The shown address and addressId are replaced together, so commit submits what is
                // displayed.
                AddressResponse address = (AddressResponse) data.getSerializableExtra("shippingAddress");
                tvConsignee.setText(address.name);
                tvPhone.setText(address.telephone);
                tvAddress.setText(AddressUtils.joinAddress(new String[]{address.provinceName, address.cityName, address.areaName, address.addressDetails}));
                addressId = address.id;
            }
        }
    }
}

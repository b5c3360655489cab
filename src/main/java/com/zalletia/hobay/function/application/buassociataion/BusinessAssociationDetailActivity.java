/*
 * Shows one association and the membership offers it recruits for, and starts payment for a chosen
 * offer. The companyId extra read in initView is sent to the presenter on every onResume, so the
 * detail reloads each time the screen returns. showDetail then rebuilds the header and replaces
 * the offer list. Tapping an offer's apply button asks the presenter for an order, and goToPay
 * turns that order into a PayParameterBean and opens PayOrderActivity.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.function.pay.PayOrderActivity;
import com.zalletia.hobay.function.pay.PayParameterBean;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BusinessAssociationDetailActivity extends BaseActivity implements BusinessAssociationDetailContract.View2 {


    @BindView(cn.tanpinhui.R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rv_association_detail)
    RecyclerView rv_association_detail;

    private BusinessAssociationDetailPresenter presenter;
    private BusinessAssociationMemberAdapter adapter;
    /**
     * Kept as the string sent by the search screen. It is null if the extra is absent and is
     * passed unchanged to loadDetail.
     */
    private String companyId;

    @Override
    public int getLayoutId() {
        return R.layout.act_business_assocition_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BusinessAssociationDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        companyId = getIntent().getStringExtra("companyId");
        tvCenter.setText(R.string.assonciation_detail);
        adapter = new BusinessAssociationMemberAdapter(null);
        rv_association_detail.setAdapter(adapter);
        // This is a child-click listener, not an item-click one, so only views the member adapter
        // registers with addOnClickListener report here.
        adapter.setOnItemChildClickListener((baseAdapter, view, i) -> onChildClick(baseAdapter, view, i));
    }

    private void onChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
        BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean recruitMemberBean = (BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean) baseAdapter.getData().get(i);
        // Only the apply button is handled. A click on the full label, which the adapter also
        // registers, falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.button_apply:
                if (!checkLogin()) return;
                presenter.payOrder(recruitMemberBean.id);
                break;
        }
    }


    @Override
    public void onNoData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the detail whenever the user comes back
        // from another screen.
        presenter.loadDetail(companyId);
    }

    @OnClick({cn.tanpinhui.R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.tanpinhui.R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showDetail(BusinessAssociationDetailInfo.ResultBean result) {
        View headView = View.inflate(this, R.layout.item_association_detail_head, null);
        // Old headers are removed first because showDetail runs after every resume. Without this,
        // each reload would stack one more header above the list.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headView);
        ImageView logoIv = headView.findViewById(R.id.iv_association_logo);
        ImageLoader.loadImage(logoIv, result.logo);
        Button enterInternetBtn = headView.findViewById(R.id.bt_enter_internet);
        // The website button is shown only when shop is non-empty, and its link opens in
        // WebViewFragment.
        enterInternetBtn.setVisibility(TextUtils.isEmpty(result.shop) ? View.GONE : View.VISIBLE);
        enterInternetBtn.setOnClickListener(view -> openWebsite(result, view));
        TextView titleTv = headView.findViewById(R.id.tv_association_title);
        titleTv.setText(result.name);
        TextView contentTv = headView.findViewById(R.id.tv_association_content);
        // When city is empty, only the province is shown. Otherwise province, city and area are
        // joined with no separator, and the street address is added when present. For example,
        // province A, city B, area C and address D give ABCD.
        String address = TextUtils.isEmpty(result.city) ? result.province : result.province + result.city + result.area;
        contentTv.setText(address + (TextUtils.isEmpty(result.address) ? "" : result.address));
        TextView phoneTv = headView.findViewById(R.id.tv_association_phone);
        phoneTv.setText(TextUtils.isEmpty(result.officeTelephone) ? "尚未填写" : result.officeTelephone);
        // The dial listener is set only when a number exists, so tapping the placeholder text
        // dials nothing. A fresh header is inflated each time, so no old listener carries over.
        if (!TextUtils.isEmpty(result.officeTelephone)) {
            phoneTv.setOnClickListener(view -> dialPhone(result, view));
        }
        TextView introduceTv = headView.findViewById(R.id.tv_association_introduce);
        introduceTv.setText(TextUtils.isEmpty(result.introduce) ? "暂无任何介绍。" : result.introduce);
        // With no associationWithUser, the offer list keeps whatever data it already had.
        if (result.associationWithUser != null) {
            adapter.setNewData(result.associationWithUser.recruitMember);
        }
    }

    private void openWebsite(BusinessAssociationDetailInfo.ResultBean result, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("link", result.shop);
        openFragment("官网", WebViewFragment.class, bundle);
    }

    private void dialPhone(BusinessAssociationDetailInfo.ResultBean result, View view) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.officeTelephone));
        startActivity(intent);
    }

    @Override
    public void goToPay(OrderAssociationOrderInfo associationOrderInfo) {
        // A null order shows an error toast and opens nothing.
        if (associationOrderInfo == null) {
            ToastUtils.show(R.string.order_error);
            return;
        }
        OrderParamsBean orderParamsBean = new OrderParamsBean();
        Intent intent = new Intent(this, PayOrderActivity.class);
        // The pay screen takes lists of order ids and numbers, so one association order becomes
        // two one-element lists.
        List<String> orderNums = new ArrayList<>();
        orderNums.add(associationOrderInfo.ordersNum);
        List<Long> ids = new ArrayList<>();
        ids.add(associationOrderInfo.ordersId);
        orderParamsBean.orderIds = ids;
        orderParamsBean.orderNums = orderNums;
        orderParamsBean.tradeNum = associationOrderInfo.tradeNum;
        orderParamsBean.totalPayAmount = associationOrderInfo.payAmount;
        PayParameterBean bundle = new PayParameterBean(orderParamsBean);
        // successTarget is set to PaySuccessFragment's class name, and product type 4 is written
        // to preferences under payProductType, both before the pay screen starts.
        bundle.successTarget = PaySuccessFragment.class.getName();
        SpHelper.getInstance().put("payProductType", 4);
        intent.putExtra("bundleData", bundle);
        startActivity(intent);
    }

    @Override
    public void showToast(String massge) {
        ToastUtils.show(massge);
    }

    @Override
    public void onSearch() {
    }
}

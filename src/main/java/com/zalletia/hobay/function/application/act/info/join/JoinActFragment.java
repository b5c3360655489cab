/*
 * Screen where a user signs up for an activity. It reads JoinActData from its arguments and shows
 * it through JoinActAdapter. On the button click it checks every participant field, then passes
 * actData.request to JoinActPresenter. The resulting order closes the screen if it is free;
 * otherwise it opens PayOrderActivity for that order and then closes.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.function.pay.PayOrderActivity;
import com.zalletia.hobay.function.pay.PayParameterBean;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 报名参与活动
 */
public class JoinActFragment extends BaseFragment implements JoinActContract.View2 {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private JoinActPresenter presenter;
    public static final String ARG_INFO = "info";
    private JoinActData actData;
    private JoinActAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is attached to this fragment here so that its result can reach
        // onOrderCreated.
        presenter = new JoinActPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new JoinActAdapter();
        adapter.setOnClickListener(v -> submit(v));
        mRecycler.setAdapter(adapter);
    }

    private void submit(View v) {
        // Stops at the first empty field and names it in a toast, so the request is sent only when
        // every field has a value.
        for (JoinActRequest.ParticipantDetailsBean details : actData.request.participantDetails) {
            if (TextUtils.isEmpty(details.value)) {
                ToastUtils.show("请填写基本信息: " + details.name);
                return;
            }
        }

        presenter.submit(actData.request);
    }

    @Override
    public void initData() {
        if (super.getArguments() != null) {
            actData = super.getArguments().getParcelable(ARG_INFO);
        }
        // Without activity data there is nothing to show, so the host activity is closed.
        if (actData == null) {
            super.finishActivity();
            return;
        }

        // Uses the adapter built in initViews, so initViews must run before this.
        adapter.setData(actData);
    }

    @Override
    public void onOrderCreated(BuyOrderParamsBean paramsBean) {
        if (paramsBean.ordersAmount == 0) {
            // 免费活动
            super.finishActivity();
            return;
        }


        // 去支付
        OrderParamsBean payParam = new OrderParamsBean();
        payParam.totalPayAmount = paramsBean.ordersAmount;
        payParam.tradeNum = paramsBean.tradeNum;

        // The payment parameters hold lists, so this single order's id and number are each wrapped
        // in a one-item list.
        ArrayList<Long> orderIds = new ArrayList<>();
        orderIds.add(paramsBean.orderId);
        payParam.orderIds = orderIds;

        ArrayList<String> orderNums = new ArrayList<>();
        orderNums.add(paramsBean.orderNum);
        payParam.orderNums = orderNums;

        PayParameterBean mPayData = new PayParameterBean(payParam);
        // Balance and coupons are turned off for this payment, and the pay type comes from the
        // activity data.
        mPayData.allowBalance = false;
        mPayData.payType = actData.payType;
        mPayData.allowCoupon = false;
        // 15 * 60 * 1000 = 900000 ms, a fifteen-minute payment window.
        mPayData.remainingTime = 15 * 60 * 1000L;

        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("bundleData", mPayData);
        activity.startActivity(intent);
        super.finishActivity();
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_recycler;
    }
}

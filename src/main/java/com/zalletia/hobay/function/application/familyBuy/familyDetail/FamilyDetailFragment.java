/*
 * Shows one family pay share. loadData fetches it by the id under "notification" and keeps it in
 * detail. The three buttons read detail, so each does nothing until the first load has finished.
 * The relation and quota buttons open FamilyBuyManagerFragment for a result. When it returns its
 * RESULT_CODE, the share is loaded again. The pay history button passes the share's use records to
 * PayHistoryFragment.
 */
package com.zalletia.hobay.function.application.familyBuy.familyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;
import com.zalletia.hobay.function.application.familyBuy.familyManager.FamilyBuyManagerFragment;
import com.zalletia.hobay.function.application.familyBuy.payHistory.PayHistoryFragment;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;

/**
 * One family pay the user opened (its id under "notification", as the notification router and
 * the family pay home pass it): whom for, the relation, the monthly quota and what was used of it.
 * 修改关系 and 修改额度 open FamilyBuyManagerFragment (101: the relation only; 102: the relation
 * and the quota, with the stop), 消费记录 the payments (PayHistoryFragment).
 */
public class FamilyDetailFragment extends BaseFragment {
    /**
     * Tags the manager request so only its result triggers a reload.
     */
    private static final int REQUEST_MANAGE = 1;

    private final BasePresenter<FamilyDetailFragment> presenter = new BasePresenter<>();
    /**
     * Null until the first response arrives. manage and openPayHistory return early while it is
     * null.
     */
    private RspFamilyShareDetail detail;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_family_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        View view = requireView();
        view.findViewById(R.id.tv_change_relation).setOnClickListener(v -> manage(101));
        view.findViewById(R.id.tv_change_quota).setOnClickListener(v -> manage(102));
        view.findViewById(R.id.tv_pay_history).setOnClickListener(v -> openPayHistory());
    }

    @Override
    protected void loadData() {
        // The fragment must be started with arguments; a missing id key reads as 0.
        presenter.request(presenter.api().getMyKinshipDetail(getArguments().getLong("notification")), this::showDetail, true);
    }

    /**
     * Fills the views and stores the share for the buttons to use.
     */
    private void showDetail(RspFamilyShareDetail detail) {
        this.detail = detail;
        View view = requireView();
        ImageLoader.load((ImageView) view.findViewById(R.id.iv_avatar), detail.headPortrait);
        // Uses the nickname when it is non-empty, otherwise the phone, otherwise an empty string.
        // An empty nickname with phone 5551234 and relation son shows 5551234(son).
        String name = !TextUtils.isEmpty(detail.nickname) ? detail.nickname : (detail.phone != null ? detail.phone : "");
        String relation = detail.shareUserAppellation != null ? detail.shareUserAppellation : "";
        ((TextView) view.findViewById(R.id.tv_name)).setText(name + "(" + relation + ")");
        ((TextView) view.findViewById(R.id.tv_phone)).setText(detail.phone);
        ((TextView) view.findViewById(R.id.tv_quota)).setText("每月额度 " + PriceUtils.formatPrice(detail.shareLimit));
        ((TextView) view.findViewById(R.id.tv_used)).setText("本月已用 " + PriceUtils.formatPrice(detail.consumed));
    }

    /**
     * relationship is 101 for the relation button and 102 for the quota button.
     */
    private void manage(int relationship) {
        if (detail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The manager reads the share's current values from these keys, so it opens already filled
        // in.
        bundle.putInt("args_relationship", relationship);
        bundle.putLong("args_share_id", detail.id);
        bundle.putDouble("args_consume", detail.consumed);
        bundle.putString("args_share_applacation", detail.shareUserAppellation);
        bundle.putDouble("args_share_quota", detail.shareLimit);
        // Started for a result so onActivityResult can reload after a change.
        startFragmentForResult(getString(R.string.pay_affection), FamilyBuyManagerFragment.class, bundle, REQUEST_MANAGE);
    }

    private void openPayHistory() {
        if (detail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PayHistoryFragment.KEY_PAY_HISTORY,
                detail.useDetails == null ? new ArrayList<>() : new ArrayList<>(detail.useDetails));
        startFragment("消费记录", PayHistoryFragment.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as backing out, keep the shown values.
        if (requestCode == REQUEST_MANAGE && resultCode == FamilyBuyManagerFragment.RESULT_CODE) {
            loadData();
        }
    }
}

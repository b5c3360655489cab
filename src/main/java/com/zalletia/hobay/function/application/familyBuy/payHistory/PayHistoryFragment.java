/*
 * Shows family-sharing payment records passed in through the fragment arguments under
 * KEY_PAY_HISTORY. initView reads the list once. A non-empty list gets a PayHistoryAdapter and a
 * zero spacing decoration, while a missing or empty list leaves the recycler without an adapter
 * and shows a toast. The fragment makes no requests: createPresenter returns null and onRefresh is
 * empty.
 */
package com.zalletia.hobay.function.application.familyBuy.payHistory;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

public class PayHistoryFragment extends BaseFragment {
    /**
     * Callers must store the record list as a Parcelable ArrayList under this key.
     */
    public static final String KEY_PAY_HISTORY = "payHistory";

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_recycler;
    }

    @Override
    public void initView() {
        ArrayList<RspFamilyShareDetail.UseDetailsBean> payDetails = getArguments().getParcelableArrayList(KEY_PAY_HISTORY);
        // Null and empty lists are treated alike.
        if (payDetails != null && payDetails.size() != 0) {
            PayHistoryAdapter adapter = new PayHistoryAdapter(payDetails);
            mRecycler.setAdapter(adapter);
            mRecycler.addItemDecoration(new SpaceItemDecoration(0));
        } else {
            ToastUtils.show("暂无记录");
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    private class PayHistoryAdapter extends BaseQuickAdapter<RspFamilyShareDetail.UseDetailsBean, BaseViewHolder> {

        public PayHistoryAdapter(ArrayList<RspFamilyShareDetail.UseDetailsBean> data) {
            super(com.zalletia.hobay.R.layout.item_family_shipping_pay_history, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, RspFamilyShareDetail.UseDetailsBean item) {
            bindItem(holder, item);
        }

        /**
         * Each row shows the record's note, its changes value converted with Double.valueOf and
         * formatted by PriceUtils, and its createTime formatted by DateUtils.
         */
        protected void bindItem(BaseViewHolder holder, RspFamilyShareDetail.UseDetailsBean item) {
            holder.setText(R.id.tv_name, item.note);
            holder.setText(R.id.tv_money, PriceUtils.format(Double.valueOf(item.changes)));
            holder.setText(R.id.tv_time, DateUtils.format(item.createTime));
        }
    }
}

/*
 * Lists the seller's return addresses through the shared address contract. A tap sends the chosen
 * address for this order's refund in one request, and on success the page posts an event and
 * closes. Set-default and delete callbacks are never used here.
 */
package com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.me.accountsetting.address.AddressContract;
import com.zalletia.hobay.function.me.accountsetting.address.ReturnAddressPresenterImpl;

import java.util.List;

/**
 * The seller agrees to a return (order_id, apply_refund_id) by choosing one of his return
 * addresses: it goes to the buyer, and the refund's page hears of it as event 14.
 */
public class SelectReturnAddressFragment extends BaseFragment implements AddressContract.AddressView {
    /**
     * Attached to this fragment only in createPresenter, before initData loads from it.
     */
    private final ReturnAddressPresenterImpl presenter = new ReturnAddressPresenterImpl();

    private final BaseQuickAdapter<AddressResponse, BaseViewHolder> adapter =
            new BaseQuickAdapter<AddressResponse, BaseViewHolder>(R.layout.item_return_address) {
                @Override
                protected void convert(BaseViewHolder helper, AddressResponse item) {
                    // The phone falls back to telephone when phone is null or empty.
                    helper.setText(R.id.tv_name, item.name + "  " + (TextUtils.isEmpty(item.phone) ? item.telephone : item.phone));
                    helper.setText(R.id.tv_address, SimpleAddressBean.generateAddress(item.provinceName, item.cityName, item.areaName, "")
                            + (item.addressDetails == null ? "" : item.addressDetails));
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.common_only_recyclerview;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        RecyclerView recycler = requireView().findViewById(R.id.rv);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener((a, v, position) -> send(adapter.getItem(position)));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadAddresses();
    }

    private void send(AddressResponse address) {
        // A tap on a position with no item sends nothing.
        if (address == null) return;
        long orderId = requireArguments().getLong("order_id");
        // Both ids come from the fragment arguments; a missing key reads as 0.
        presenter.request(presenter.getApi().sendReturnAddress(orderId, requireArguments().getLong("apply_refund_id"), address.id, ""), () -> {
            // Other screens subscribed to event 14 learn of the choice before this page closes.
            RxBus.getInstance().post(14, true);
            closePage();
        }, true);
    }

    @Override
    public void showAddresses(List<AddressResponse> addresses) {
        adapter.setNewData(addresses);
        // The empty view is set only once, on the first result, so later loads do not replace it.
        if (adapter.getEmptyView() == null) adapter.setEmptyView(R.layout.empty, (RecyclerView) requireView().findViewById(R.id.rv));
    }

    /**
     * This page offers no set-default or delete action, so these stay empty.
     */
    @Override
    public void onSetDefaultSuccess(int position) {
    }

    @Override
    public void onDeleteSuccess(int position) {
    }
}

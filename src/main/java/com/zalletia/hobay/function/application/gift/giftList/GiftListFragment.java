/*
 * Shows the gifts the user has sent as one unpaged list. createPresenter attaches the fragment to
 * its presenter, initView wires the recycler with an empty layout, and loadData sends the single
 * request. Its result replaces every row at once. Each row takes the receiver, the note, and the
 * amount joined with the creation date.
 */
package com.zalletia.hobay.function.application.gift.giftList;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.gift.MyGiftList;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * 礼品清单: the gifts the user has sent, whom to, the amount, the note and when.
 */
public class GiftListFragment extends BaseFragment {
    private final BasePresenter<GiftListFragment> presenter = new BasePresenter<>();
    /**
     * Fills the three text views of the two-line item; the third view joins the formatted amount
     * and the year-month-day date with two spaces.
     */
    private final BaseQuickAdapter<MyGiftList.Gift, BaseViewHolder> adapter =
            new BaseQuickAdapter<MyGiftList.Gift, BaseViewHolder>(R.layout.item_two_line) {
                @Override
                protected void convert(BaseViewHolder helper, MyGiftList.Gift item) {
                    helper.setText(R.id.tv_title, item.receiverName);
                    helper.setText(R.id.tv_desc, item.remark);
                    helper.setText(R.id.tv_extra, PriceUtils.formatPrice(item.amount) + "  "
                            + DateUtils.formatDate(item.createTime, "yyyy-MM-dd"));
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        RecyclerView recycler = requireView().findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty layout is registered on the adapter, so a load that returns no gifts shows it
        // instead of a blank list.
        adapter.setEmptyView(R.layout.empty, recycler);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Each completion calls setNewData with list.result, so any earlier rows are dropped
        // rather than appended.
        presenter.request(presenter.api().queryMySendGift(), list -> adapter.setNewData(list.result), true);
    }
}

/*
 * Binds one barter group entry into an item_deal row: cover image, heat, title, match percentage,
 * remaining days, and two amounts shown in units of ten thousand, rounded up. convert hands each
 * row to bindDeal, which is protected, so a subclass can replace the binding.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.utils.image.ImageLoader;

public class DealListAdapter extends BaseQuickAdapter<RspBarterList, BaseViewHolder> {

    public DealListAdapter() {
        super(R.layout.item_deal);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RspBarterList s) {

        bindDeal(baseViewHolder, s);
    }

    protected void bindDeal(BaseViewHolder helper, RspBarterList item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_deal), item.getCoverImage());
        helper.setText(R.id.tv_heat, "热度 " + item.getHeat());
        helper.setText(R.id.tv_deal_title, item.getTitle());
        // A matching degree of exactly zero hides the match badge. Any other value is shown with a
        // percent sign, so 85 becomes "85%".
        if (item.getMatchingDegree() == 0) {
            helper.getView(R.id.rly_mates).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rly_mates).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mates, item.getMatchingDegree() + "%");
        }
        //判断倒计时
        int day = item.getRemainingTime();
        if (day > 0) {
            helper.setText(R.id.remaining_time, String.valueOf(day));
            helper.getView(R.id.timenum).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_remaining).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.remaining_time, "已结束");
            helper.getView(R.id.rly_mates).setVisibility(View.GONE);
            helper.getView(R.id.timenum).setVisibility(View.GONE);
            helper.getView(R.id.tv_remaining).setVisibility(View.GONE);

        }
        //总金额 在万元最上显示
        helper.setText(R.id.total, String.valueOf((int) Math.ceil(item.getTotalAmoun() / 10000.0)));
        //采购能力
        if (item.getPurchasingAbility() == 0.0) {
            // A purchasing ability of exactly 0.0 hides its label, but the amount below is still
            // set. Like the total above, it is divided by 10000 and rounded up: 25000 gives 3,
            // 10000 gives 1, and 0 gives 0.
            helper.getView(R.id.text_purchase).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.text_purchase).setVisibility(View.VISIBLE);
        }
        //采购能力 在万元最上显示
        helper.setText(R.id.purchase, String.valueOf((int) Math.ceil(item.getPurchasingAbility() / 10000.0)));
    }
}

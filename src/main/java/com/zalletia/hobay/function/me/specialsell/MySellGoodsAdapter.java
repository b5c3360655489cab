/*
 * Binds one of the seller's goods into a selectable row. The checked flag drives a confirm icon
 * and the row's selected state. Clicks on the row go to the adapter's child-click listener so the
 * screen can toggle the item. Category 3 goods also show the advance payment, rounded from
 * minPrice.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class MySellGoodsAdapter extends BaseQuickAdapter {

    public MySellGoodsAdapter(List data) {
        super(R.layout.item_discount_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSellGoodsItem(helper, (MySellGoodsInfo) item);
    }

    protected void bindSellGoodsItem(BaseViewHolder helper, MySellGoodsInfo item) {
        // Both branches set the icon and the selection, so a recycled row never keeps the previous
        // item's checked look.
        if (item.checked){
            helper.getView(R.id.iv_item_confirm).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_item).setSelected(true);
        }else{
            helper.getView(R.id.iv_item_confirm).setVisibility(View.GONE);
            helper.getView(R.id.rl_item).setSelected(false);
        }

        PriceUtils.setPriceText(item.price, helper.getView(R.id.item_discount_price));
        helper.setText(R.id.item_title, item.title)
                .addOnClickListener(R.id.rl_item);
        // Goods without images get their image cleared; only the first image is used.
        if (item.productImages != null && item.productImages.size() > 0) {
            ImageLoader.load(helper.getView(R.id.iv_item_img), item.productImages.get(0).imageUrl);
        } else {
            ImageLoader.load(helper.getView(R.id.iv_item_img), null);
        }
        TextView tvYufu = helper.getView(R.id.tv_yufu);
        // Other categories hide the label, so it appears only for category 3.
        if (item.firstCategory == 3) {
            tvYufu.setVisibility(View.VISIBLE);
            tvYufu.setText(String.format("(预付款 %s)", PriceUtils.formatPrice(PriceUtils.roundPrice(item.minPrice, true))));
            tvYufu.setTypeface(PriceUtils.getPriceTypeface());
        } else {
            tvYufu.setVisibility(View.GONE);
        }
    }
}

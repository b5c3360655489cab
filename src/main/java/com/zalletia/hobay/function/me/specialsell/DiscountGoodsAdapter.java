/*
 * Binds a selected discount item into a list row with its title, image, price and a delete
 * control, whose clicks go to the adapter's child-click listener. Rows of category 3 also show the
 * advance payment, rounded from minPrice.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class DiscountGoodsAdapter extends BaseQuickAdapter {

    public DiscountGoodsAdapter(List data) {
        super(R.layout.item_discount_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDiscountItem(helper, (DiscountGoodsBody.DiscountParamBean) item);
    }

    protected void bindDiscountItem(BaseViewHolder helper, DiscountGoodsBody.DiscountParamBean item) {
        helper.getView(R.id.rl_item_delete).setVisibility(View.VISIBLE);
        // The price text is left as it is when price is null.
        if (item.price!=null)PriceUtils.setPriceText(item.price, helper.getView(R.id.item_discount_price));
        helper.setText(R.id.item_title, item.title)
                .addOnClickListener(R.id.rl_item_delete);
        ImageLoader.load(helper.getView(R.id.iv_item_img), item.imgurl);
        TextView tvYufu = helper.getView(R.id.tv_yufu);
        // Only category 3 shows the advance payment label; other rows hide it so a recycled row
        // does not keep an earlier label.
        if (item.firstCategory == 3) {
            tvYufu.setVisibility(View.VISIBLE);
            tvYufu.setTypeface(PriceUtils.getPriceTypeface());
            tvYufu.setText(String.format("(预付款 %s)",PriceUtils.formatPrice(PriceUtils.roundPrice(item.minPrice, true))));
        } else {
            tvYufu.setVisibility(View.GONE);
        }
    }
}

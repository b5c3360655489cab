/*
 * Binds a seller's discounted product into a list row. When discountType is 1, the row shows a
 * discount or special-price tag, the reduced price and the list price struck through. When it is
 * 2, the row shows a delete control and the plain list price. Rows without productWithImages bind
 * nothing beyond the visibility changes.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class MyDiscountGoodsAdapter extends BaseQuickAdapter {

    private int discountType;

    public MyDiscountGoodsAdapter(List<MyDiscountGoodsInfo.ResultBean> data, int discountType) {
        super(R.layout.item_discount_goods_list, data);
        this.discountType = discountType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMyDiscountItem(helper, (MyDiscountGoodsInfo.ResultBean) item);
    }

    protected void bindMyDiscountItem(BaseViewHolder helper, MyDiscountGoodsInfo.ResultBean item) {
        if (discountType == 1) {
            helper.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_price).setVisibility(View.VISIBLE);
        } else if (discountType == 2) {
            helper.getView(R.id.rl_item_delete).setVisibility(View.VISIBLE);
        }
        MyDiscountGoodsInfo.ResultBean.DiscountProductImgStockBean poducts = item.productWithImages;
        // Without product data the row keeps only the visibility set above.
        if (poducts == null) return;
        if (poducts.price != null) {
            if (discountType == 1) {
                // item.type 1 derives the price from the discount: a list price of 200 at discount
                // 8 gives 200 × 8 × 0.1 = 160. Without a discount, the tag is hidden and the list
                // price shown.
                if(item.type==1) {//折扣
                    if (item.discount != null && poducts.price != null) {
                        helper.setText(R.id.tv_discount, item.discount + "折");
                        PriceUtils.setPriceText(poducts.price * item.discount * 0.1, helper.getView(R.id.item_discount_price));
                    } else {
                        helper.getView(R.id.tv_discount).setVisibility(View.GONE);
                        PriceUtils.setPriceText(poducts.price, helper.getView(R.id.item_discount_price));
                    }
                }else{//特价
                    // Other types show the special-price tag and salePrice, leaving the price text
                    // as it is when salePrice is null.
                    helper.setText(R.id.tv_discount, "特价");
                    if(item.salePrice!=null) PriceUtils.setPriceText(item.salePrice, helper.getView(R.id.item_discount_price));
                }
                TextView originalPrice =helper.getView(R.id.item_price);
                // OR-ing keeps the paint's existing flags and adds strike-through.
                originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setText(""+PriceUtils.formatPrice(poducts.price));
            } else {
                if (poducts.price != null){
                    PriceUtils.setPriceText(poducts.price, helper.getView(R.id.item_discount_price));
                }
            }
        }

        // The title and delete listener are bound only when productWithImages is present.
        helper.setText(R.id.item_title, poducts.title)
                .addOnClickListener(R.id.rl_item_delete);
        // Goods without images get their image cleared; only the first image is used.
        if (poducts.productImages != null && poducts.productImages.size() > 0) {
            ImageLoader.load(helper.getView(R.id.iv_item_img), poducts.productImages.get(0).imageUrl);
        } else {
            ImageLoader.load(helper.getView(R.id.iv_item_img), null);
        }
    }
}

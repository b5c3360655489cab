/*
 * Renders one product row (image, title and formatted price) for the inner list inside a seller
 * card. ShowGoodsAdapter decides which rows it holds, adds its footer and handles its item clicks.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;

public class GoodsAdapter extends BaseQuickAdapter<PspShowProduct.ProductListBean, BaseViewHolder> {
    public GoodsAdapter() {
        super(R.layout.item_item_goods);
    }

    public static int sharedCount = 0;
    boolean expanded = false;


    @Override
    protected void convert(BaseViewHolder helper, PspShowProduct.ProductListBean item) {
        // The goods_icon view in item_item_goods must be a ListProductImgView, or this cast
        // throws.
        ImageLoader.loadProductImage((ListProductImgView) helper.getView(R.id.goods_icon), item.getImageUrl());
        helper.setText(R.id.goods_title, item.getTitle());
        TextView tvPrice = helper.getView(R.id.tv_price_goods);
        // Price formatting and the text placement are left entirely to PriceUtils.showPrice.
        PriceUtils.showPrice(item.getPrice(), tvPrice);
    }


    /**
     * Stores the flag and forces a full rebind of every row currently held.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }
}

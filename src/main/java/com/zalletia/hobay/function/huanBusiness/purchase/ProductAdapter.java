/*
 * Binds each product of one matching entry into an item_huan_product cell, setting only its image
 * from the product's imageUrl.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.utils.image.ImageLoader;

public class ProductAdapter extends BaseQuickAdapter<MatchingInfo.ProductListBean, BaseViewHolder> {


    public ProductAdapter() {
        super(R.layout.item_huan_product);
    }


    @Override
    protected void convert(BaseViewHolder helper, MatchingInfo.ProductListBean item) {
        convertProduct(helper, item);
    }

    /**
     * convert delegates here so a subclass can change the binding. Only img_product is written, so
     * any other view in the layout is left as inflated or recycled.
     */
    protected void convertProduct(BaseViewHolder helper, MatchingInfo.ProductListBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.img_product), item.imageUrl);
    }
}

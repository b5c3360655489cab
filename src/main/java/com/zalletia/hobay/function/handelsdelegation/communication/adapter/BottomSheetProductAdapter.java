/*
 * Binds product rows in a bottom sheet list, showing each product's image, title and formatted
 * price, with the delete icon hidden.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BottomSheetProductAdapter extends BaseQuickAdapter<ProductsBean, BaseViewHolder> {

    public BottomSheetProductAdapter(List<ProductsBean> list) {
        super(R.layout.item_bottom_sheet, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsBean item) {
        // setGone with false sets the delete icon to GONE on every row, so it takes no space in
        // the layout.
        helper.setGone(cn.tanpinhui.R.id.iv_delete, false);
        ImageLoader.loadImage((ImageView) helper.getView(cn.tanpinhui.R.id.iv_product_img), item.productImages);
        helper.setText(R.id.tv_chat_goods_title, item.title);
        // PriceUtils formats the price and writes it straight into the price view.
        PriceUtils.setPrice(item.getPrice(), (TextView) helper.getView(R.id.tv_chat_goods_price));
    }

}

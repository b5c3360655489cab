/*
 * Fills each search result row with the title, price text with discount, product image with
 * discount badge and join-circle flag, and a popularity line. BaseQuickAdapter calls convert for
 * each item, and convert delegates to bindProduct. Because bindProduct is protected, a subclass
 * can replace the binding while convert stays the same.
 */
package com.zalletia.hobay.function.shop2.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import java.util.List;

/**
 * Binds search results to item_together_product_single. The layout comes from com.zalletia.hobay.R,
 * while the view ids come from cn.tanpinhui.R.
 */
public class SearchProductAdapter extends BaseQuickAdapter<RspSimpleProductInfo, BaseViewHolder> {

    public SearchProductAdapter(List<RspSimpleProductInfo> products) {
        super(R.layout.item_together_product_single, products);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspSimpleProductInfo item) {
        bindProduct(helper, item);
    }

    /**
     * pro is assumed to be non-null, since its fields are read directly.
     */
    protected void bindProduct(BaseViewHolder holder, RspSimpleProductInfo pro) {
        TextView tvName = holder.getView(cn.tanpinhui.R.id.tv_name);
        ProductUtils.Companion.setTitle(tvName, pro.title, pro.mainStorageId, pro.productType);
        //价格
        double price = pro.price;
        Double discount = pro.getDiscount();
        TextView priceView = holder.getView(cn.tanpinhui.R.id.tv_price);
        // The typeface is set on the view before the built price text is applied.
        priceView.setTypeface(PriceUtils.getPriceTypeface());
        holder.setText(cn.tanpinhui.R.id.tv_price, new PriceTextBuilder(price, discount, pro.productType).build());
        ListProductImgView ivProductPic = holder.getView(cn.tanpinhui.R.id.iv_product_pic);
        ImageLoader.load(ivProductPic, pro.imageUrl);
        // The badge uses pro.type and the discount field, while the price text uses getDiscount()
        // with productType.
        ivProductPic.setDiscount(pro.type, pro.discount);
        // The renqi string resource is formatted with pro.renqi as its argument.
        holder.setText(cn.tanpinhui.R.id.tv_address, mContext.getString(R.string.renqi, pro.renqi));
        ivProductPic.setJoinCircle(pro.isJoinCircle());
    }
}

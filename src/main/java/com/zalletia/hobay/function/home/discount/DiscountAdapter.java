/*
 * Binds each discounted product to one grid cell: the title, a price line built from the list
 * price and a discount computed from the item's type, sale price and discount, the first product
 * image with its discount and circle badges, and an address line. bindItem returns before touching
 * any view when the item has no product data.
 */
package com.zalletia.hobay.function.home.discount;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

public class DiscountAdapter extends BaseQuickAdapter<DiscountResponse, BaseViewHolder> {
    public DiscountAdapter() {
        super(R.layout.item_together_product_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountResponse item) {
        bindItem(helper, item);
    }

    /**
     * Protected, so a subclass can change how a cell is bound while convert keeps calling it.
     */
    protected void bindItem(BaseViewHolder helper, DiscountResponse item) {
        ProductInfoResponse goods = item.productWithImages;
        if (goods == null)
            return;
        helper.setText(cn.tanpinhui.R.id.tv_name, ProductUtils.Companion.buildTitle(helper.itemView.getContext(), goods.title, goods.mainStorageId, goods.productType));

        double realPrice = goods.price;
        // Both the list price and this computed discount go to PriceTextBuilder, which formats
        // them together with the product type.
        Double discount = DiscountPriceUtils.getDiscountPrice(item.type, goods.price, item.salePrice, item.discount);
        TextView tvPrice = helper.getView(cn.tanpinhui.R.id.tv_price);
        tvPrice.setTypeface(PriceUtils.getPriceTypeface());
        tvPrice.setText(new PriceTextBuilder(realPrice, discount, goods.productType)
                .build());

        ListProductImgView imageView = helper.getView(cn.tanpinhui.R.id.iv_product_pic);
        // A product with no images gives the loader an empty string instead of a URL.
        ImageLoader.load(imageView, goods.productImages != null && goods.productImages.size() > 0 ?
                goods.productImages.get(0).imageUrl : "");
        imageView.setDiscount(item.type, item.discount);
        imageView.setJoinCircle(goods.isJoinCircle());
        // When firstCategory is 1, the line shows the fixed address and is hidden if province is
        // empty. Any other category always shows the business area, followed by two spaces and the
        // formatted distance when the item has one, or the area alone when distance is null.
        if (goods.firstCategory == 1) {
            if (TextUtils.isEmpty(goods.province)) {
                helper.setVisible(cn.tanpinhui.R.id.tv_address, false);
            } else {
                helper.setVisible(cn.tanpinhui.R.id.tv_address, true);
                helper.setText(cn.tanpinhui.R.id.tv_address, goods.getFixedAddress());
            }
        } else {
            helper.setVisible(cn.tanpinhui.R.id.tv_address, true);
            Double distance = item.distance;
            helper.setText(cn.tanpinhui.R.id.tv_address, goods.getBusinessArea() + (distance != null ? "  " + PriceUtils.formatDistance(distance) : ""));
        }
    }
}

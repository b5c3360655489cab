/*
 * Binds the mixed rows of the product detail list by view type. Type 3 loads a detail picture into
 * a SubsamplingScaleImageView, type 2 shows a fixed recommend layout with nothing bound, and type
 * 1 fills a product card. Every item must implement MultiItemEntity, whose item type selects the
 * layout registered in the constructor. The product card takes its title, price text, discount,
 * first image, location line and join-circle flag from a ProductInfoResponse.
 */
package com.zalletia.hobay.function.home.productdetail2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import java.util.List;

public class ProductDetailAdapter extends BaseMultiItemQuickAdapter {

    public static final int TYPE_PIC = 3;
    public static final int TYPE_RECOMMEND = 2;

    public ProductDetailAdapter(List list) {
        super(list);
        addItemType(TYPE_PIC, R.layout.item_product_detail_pic);
        addItemType(TYPE_RECOMMEND, R.layout.item_product_detail_recommend_for_show);
        // Type 1 has no named constant; it is the product card bound by convertProduct.
        addItemType(1, R.layout.item_together_product_single);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        convertItem(baseViewHolder, (MultiItemEntity) o);
    }

    protected void convertItem(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        // The holder's view type equals the item type of the entity bound to it, so each cast
        // below matches the layout registered for that type.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                convertProduct(baseViewHolder, multiItemEntity);
                break;
            case TYPE_RECOMMEND:
                break;
            case TYPE_PIC:
                ProductImagesBean bean = (ProductImagesBean) multiItemEntity;
                // The root view of the pic layout must itself be a SubsamplingScaleImageView, or
                // this cast fails.
                SubsamplingScaleImageView view = (SubsamplingScaleImageView) baseViewHolder.itemView;
                ImageLoader.loadImage(view, bean.imageUrl);
                break;
        }
    }

    private void convertProduct(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        ProductInfoResponse response = (ProductInfoResponse) multiItemEntity;
        baseViewHolder.setText(cn.tanpinhui.R.id.tv_name, ProductUtils.Companion.buildTitle(baseViewHolder.itemView.getContext(), response.title, response.mainStorageId, response.productType));
        double price = response.price;
        // Boxed and may be null; it goes to PriceTextBuilder together with the plain price.
        Double distancePrice = response.getDistancePrice();

        TextView tvPrice = baseViewHolder.getView(cn.tanpinhui.R.id.tv_price);
        tvPrice.setTypeface(PriceUtils.getTypeface());
        PriceTextBuilder builder = new PriceTextBuilder(price, distancePrice, response.productType);
        tvPrice.setText(builder.build());

        ListProductImgView imageView = baseViewHolder.getView(cn.tanpinhui.R.id.iv_product_pic);
        imageView.setDiscountEnabled(false);
        // Both branches call setDiscount, so a recycled card never keeps the previous product's
        // discount values.
        if (response.discount == null) {
            imageView.setDiscount(null, null);
        } else {
            imageView.setDiscount(response.discount.type, response.discount.discount);
        }
        // Loads the first product image, or passes null when the image list is null or empty.
        ImageLoader.loadImage(
                imageView,
                (response.productImages != null && response.productImages.size() > 0) ?
                        response.productImages.get(0).imageUrl : null
        );

        // Category 1 shows the fixed address only when a province is present and hides the line
        // otherwise. Every other category shows the business area, followed by two spaces and the
        // formatted distance when distance is non-null. A null distance leaves just the business
        // area.
        if (response.firstCategory == 1) {
            if (TextUtils.isEmpty(response.province)) {
                baseViewHolder.setVisible(cn.tanpinhui.R.id.tv_address, false);
            } else {
                baseViewHolder.setVisible(cn.tanpinhui.R.id.tv_address, true);
                baseViewHolder.setText(cn.tanpinhui.R.id.tv_address, response.getFixedAddress());
            }
        } else {
            baseViewHolder.setVisible(cn.tanpinhui.R.id.tv_address, true);
            Double distance = response.distance;
            baseViewHolder.setText(
                    cn.tanpinhui.R.id.tv_address,
                    response.getBusinessArea() + (distance == null ? "" : "  " + PriceUtils.formatDistance(distance))
            );
        }
        imageView.setJoinCircle(response.isJoinCircle());
    }
}

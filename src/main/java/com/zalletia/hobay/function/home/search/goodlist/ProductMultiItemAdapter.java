/*
 * Fills a product list by layout type. Items whose type is 1 are bound from ProductInfoResponse
 * data into a single-product row, and type 2 is registered to a recommendation layout. convert
 * hands each item to convertProduct, which switches on the holder's view type. Only type 1 rows
 * are filled there, and every other type keeps its layout as inflated. A flag passed at
 * construction decides whether inactive products get an overlay view shown.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import java.util.List;

public class ProductMultiItemAdapter extends BaseMultiItemQuickAdapter {

    public static final int TYPE_RECOMMEND = 2;
    /**
     * When true, type 1 rows for products that are not active show the iv_inactive overlay. When
     * false, the overlay is always hidden.
     */
    private boolean showInactiveMask = false;

    /**
     * Raw-list convenience constructor that leaves the inactive overlay off.
     */
    public ProductMultiItemAdapter(List list) {
        this(list, false);
    }

    public ProductMultiItemAdapter(List<MultiItemEntity> list, boolean showInactiveMask) {
        super(list);
        this.showInactiveMask = showInactiveMask;
        // The plain 1 here must match the case 1 in convertProduct. Each item's type value selects
        // which of these two layouts is inflated.
        addItemType(1, R.layout.item_together_product_single);
        addItemType(TYPE_RECOMMEND, R.layout.item_recommend_for_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertProduct(helper, (MultiItemEntity) item);
    }

    protected void convertProduct(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The cast works only if every item reporting type 1 is a ProductInfoResponse. Any
                // other entity with that type throws ClassCastException.
                ProductInfoResponse product = (ProductInfoResponse) item;
                TextView tvName = helper.getView(cn.tanpinhui.R.id.tv_name);

                ProductUtils.Companion.setTitle(tvName, product.title, product.mainStorageId, product.productType);

                TextView tvPrice = helper.getView(cn.tanpinhui.R.id.tv_price);
                tvPrice.setTypeface(PriceUtils.getPriceTypeface());
                tvPrice.setText(new PriceTextBuilder(product.price, product.getDistancePrice(), product.productType).build());
                ListProductImgView ListProductImgView = helper.getView(cn.tanpinhui.R.id.iv_product_pic);
                // Rows are recycled, so a null discount still calls setDiscount to clear the badge
                // left by the previous product.
                if (product.discount == null) {
                    ListProductImgView.setDiscount(null, null);
                } else {
                    ListProductImgView.setDiscount(product.discount.type, product.discount.discount);
                }

                // Uses the first image when there is one. When the list is null or empty, a blank
                // URL is passed to the loader.
                String imageUrl = (product.productImages != null && product.productImages.size() > 0) ? product
                            .productImages.get(0).imageUrl : "";
                ImageLoader.load(helper.getView(cn.tanpinhui.R.id.iv_product_pic), imageUrl);
                    // Category 1 shows the address only when a province is set. Other categories
                    // always show the business area, followed by two spaces and the formatted
                    // distance when it is known, so a null distance leaves only the area.
                    if (product.firstCategory == 1) {
                        if (!TextUtils.isEmpty(product.province)) {
                            helper.setVisible(cn.tanpinhui.R.id.tv_address, true);
                            helper.setText(cn.tanpinhui.R.id.tv_address, product.getFixedAddress());
                        } else {
                            helper.setVisible(cn.tanpinhui.R.id.tv_address, false);
                        }
                    } else {
                        helper.setVisible(cn.tanpinhui.R.id.tv_address, true);
                        Double distance = product.distance;
                        helper.setText(cn.tanpinhui.R.id.tv_address, product.getBusinessArea() + (distance != null ? "  " + PriceUtils.formatDistance(distance) : ""));
                    }


                ListProductImgView.setJoinCircle(product.isJoinCircle());

                // Visibility is written only when it differs. The else branch also resets recycled
                // rows that showed the overlay before.
                View ivInactive = helper.getView(R.id.iv_inactive);
                if (showInactiveMask && !product.isActive()) {
                    if (ivInactive.getVisibility() != View.VISIBLE) {
                        ivInactive.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivInactive.getVisibility() != View.GONE) {
                        ivInactive.setVisibility(View.GONE);
                    }
                }


                break;

            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                // Turns on span index caching in the grid's existing lookup so span positions are
                // not recomputed on every layout pass. Any other layout manager is left alone.
                gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
            }
        }
    }
}

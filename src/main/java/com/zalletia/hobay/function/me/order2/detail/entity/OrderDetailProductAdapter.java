/*
 * Binds one ordered product per row of a list: its image, its title, a multi-line spec text built
 * from its SKU name/value pairs, the actual price, an optional struck-through original price and
 * the quantity. The main price comes from DiscountPriceUtils.getActualPrice. The crossed-out price
 * is the bean's own price field and is shown only when DiscountPriceUtils.hasDiscount accepts the
 * item's discount type. Calling setHideDiscount(true) makes every later bind treat items as
 * undiscounted.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import java.util.List;

public class OrderDetailProductAdapter extends BaseQuickAdapter<OrdersDetailBean.OrdersDetailsForShowsBean, BaseViewHolder> {

    /**
     * When true, bindProductItem sets discountType to null on the bean itself, so that item stays
     * undiscounted for later binds even if this flag is turned off again.
     */
    private boolean hideDiscount = false;

    public OrderDetailProductAdapter(List<OrdersDetailBean.OrdersDetailsForShowsBean> data) {
        super(R.layout.item_order_detail_rv_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrdersDetailBean.OrdersDetailsForShowsBean bean) {
        bindProductItem(holder, bean);
    }

    protected void bindProductItem(BaseViewHolder holder, OrdersDetailBean.OrdersDetailsForShowsBean bean) {
        ImageLoader.loadImage((ImageView) holder.getView(cn.tanpinhui.R.id.iv_product), bean.imageUrl);
        holder.setText(cn.tanpinhui.R.id.tv_title, bean.productName);

        List<OrdersDetailBean.SkuInfo> skusList = bean.ordersDetailsSkuForShows;
        if (skusList != null && skusList.size() != 0) {
            StringBuilder sb = new StringBuilder();
            // Pairs are joined with ",\n" and nothing follows the last one, e.g. SKUs 颜色/红 and
            // 尺寸/L become "颜色:红,\n尺寸:L" on two lines.
            for (int i = 0; i < skusList.size(); i++) {
                OrdersDetailBean.SkuInfo sku = skusList.get(i);
                sb.append(sku.name).append(":").append(sku.value);
                if (i != skusList.size() - 1) {
                    sb.append(",\n");
                }
            }
            holder.setText(R.id.tv_preperty, sb.toString());
        } else {
            // A null or empty SKU list sets null text, so a recycled row does not keep the
            // previous item's specs.
            holder.setText(R.id.tv_preperty, null);
        }

        Double price = DiscountPriceUtils.getActualPrice(bean);
        holder.setText(cn.tanpinhui.R.id.tv_price, new PriceTextBuilder(price.doubleValue(), bean.productType).build());

        // This must run before the discount check below so that the check sees the cleared type.
        if (hideDiscount) {
            // 隐藏折扣样式,用普通样式展示
            bean.discountType = null;
        }

        // 判断当前有无折扣.
        if (DiscountPriceUtils.hasDiscount(bean.discountType)) {
            holder.setGone(cn.tanpinhui.R.id.tv_old_price, true);
            TextView tvOldPrice = holder.getView(cn.tanpinhui.R.id.tv_old_price);
            // OR-ing in the strike-through flag keeps the paint's other flags; it is added on each
            // discounted bind and is never removed in this adapter.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setText(cn.tanpinhui.R.id.tv_old_price,
                    new PriceTextBuilder(bean.price.doubleValue(), bean.productType).build());
        } else {
            holder.setGone(cn.tanpinhui.R.id.tv_old_price, false);
        }
        // For example, qty 3 is shown as "X 3".
        holder.setText(cn.tanpinhui.R.id.tv_count, "X " + bean.qty);
    }

    /**
     * 隐藏所有折扣,用普通样式展示.
     */
    public void setHideDiscount(boolean hideDiscount) {
        this.hideDiscount = hideDiscount;
    }
}

/*
 * Binds each order record to an item_delivery row. The row shows the update time formatted to the
 * minute, the first product's name and image, the logistics company in parentheses, and the
 * waybill number after a fixed label.
 */
package com.zalletia.hobay.function.home.message.delivery;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class DeliveryAdapter extends BaseQuickAdapter<OrdersDetailBean, BaseViewHolder> {

    public DeliveryAdapter() {
        super(R.layout.item_delivery);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersDetailBean item) {
        fillItem(helper, item);
    }

    /**
     * Reads only the first entry of ordersDetailsForShows, so every order must carry at least one
     * entry for get(0) to succeed. The picture is loaded by finding the image view directly on the
     * item view and passing it to ImageLoader with that entry's imageUrl.
     */
    protected void fillItem(BaseViewHolder helper, OrdersDetailBean info) {
        OrdersDetailBean.OrdersDetailsForShowsBean orderInfoBean = info.ordersDetailsForShows.get(0);
        helper.setText(cn.tanpinhui.R.id.tv_time, DateUtils.formatDate(info.updateTime, "yyyy-MM-dd HH:mm"));
        helper.setText(cn.tanpinhui.R.id.tv_name, orderInfoBean.productName);
        helper.setText(R.id.tv_delivery_name, "(" + info.logisticsCompany + ")");
        helper.setText(cn.tanpinhui.R.id.tv_number, "运单号码 : " + info.logisticsNum);
        ImageView ivPic = (ImageView) helper.itemView.findViewById(cn.tanpinhui.R.id.iv_pic);
        ImageLoader.load(ivPic, orderInfoBean.imageUrl);
    }
}

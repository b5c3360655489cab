package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCommunicationAdapter;

/**
 * A good offered on a floor of the board; parentBean is its floor.
 */
public class ProductsBean implements MultiItemEntity {
    public long id;
    public String title;
    public String productImages;
    public Double price;
    public transient RspBarterCommunication parentBean;

    public Double getPrice() {
        return price;
    }

    @Override
    public int getItemType() {
        return BarterCommunicationAdapter.TYPE_PRODUCT;
    }
}

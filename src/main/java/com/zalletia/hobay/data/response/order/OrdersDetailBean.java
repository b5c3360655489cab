package com.zalletia.hobay.data.response.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An order as the order lists and details show it. type 1 goods, 2 cards, 3 services; orderStatus
 * 1 to pay, 10 to ship, 20 shipped, 40 waiting for the other side of a swap, 50 received; payType
 * the account it was paid from.
 */
public class OrdersDetailBean {
    public long id;
    public long orderId;
    public String orderNum;
    public String tradeNum;
    public int type;
    public int orderStatus;
    public int payType;
    public int cancelType;
    public int evaluation;
    public int orderQty;
    public int freight;//1 包邮
    public Integer sepcial;
    public boolean isSwap;
    public boolean isAuction;
    public int isBargain;//1 砍价订单
    public Double payAmount;
    public double ordersAmount;
    public double totalPayAmount;
    public long userId;
    public long sellerUserId;
    public String sellerNickname;
    public Long createTime;
    public Long updateTime;
    public String logisticsCompany;
    public String logisticsNum;
    public String buyerName;
    public String buyerHeader;
    public String sellerName;
    public String sellerHeader;
    public String receiverName;
    public String receiverPhone;
    public String receiverAddress;
    public SmallCoupon smallCoupon;
    public OrdersDetailBean swapOrder;
    public List<OrdersDetailsForShowsBean> ordersDetailsForShows;
    public List<OrderDataInfo> orderFlows;
    public String orderStateText;
    public String note;
    public String consumeCode;
    public String sellerPhone;
    public long sellerShopId;
    public int isTogether;
    public String name;
    public String telephone;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String addressDetails;

    public boolean isSwap() {
        return isSwap;
    }

    public boolean isAuction() {
        return isAuction;
    }

    /**
     * An order of a group purchase (拼单).
     */
    public boolean isTgthr() {
        return isTogether == 1;
    }

    /**
     * Paid: past waiting for payment and not cancelled.
     */
    public boolean payed() {
        return orderStatus != 1 && orderStatus != 40 && orderStatus != 5;
    }

    public boolean isHaggle() {
        return isBargain == 1;
    }

    public String getBuyerHeader() {
        return buyerHeader;
    }

    public String getBuyNIck() {
        return buyerName;
    }

    public String getSellersHeader() {
        return sellerHeader;
    }

    public String getSellerName() {
        return sellerName;
    }

    /**
     * A step of the order: status (2 paid, 3 shipped, 4 received, 6 and 7 receipt put off by
     * delay milliseconds) and when it happened.
     */
    public static class OrderDataInfo {
        public int status;
        public long createTime;
        public long delay;
    }

    /**
     * A coupon taken off the order's price.
     */
    public static class SmallCoupon {
        public long id;
        public double amount;
    }

    /**
     * One product of the order; itemType 1 when it is the only one, 2 when there are several.
     */
    public static class OrdersDetailsForShowsBean implements MultiItemEntity {
        public long productId;
        public String productName;
        public String imageUrl;
        public int cardType;
        public int qty;
        public Double price;
        public Double salePrice;
        public Double discount;
        public Integer discountType;
        public String productType;
        public String virtual;
        public long productStockId;
        public List<SkuInfo> ordersDetailsSkuForShows;
        public int itemType = 1;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * A picked property of a product (颜色: 红).
     */
    public static class SkuInfo {
        public String name;
        public String value;
    }
}

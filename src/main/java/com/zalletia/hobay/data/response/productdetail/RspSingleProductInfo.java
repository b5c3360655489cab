/*
 * Holds one product's detail as a set of public fields, with nested beans for stock,
 * specifications, categories, collection and discount. A set of methods derives flags by comparing
 * single fields against fixed codes. DiscountBean.getDPrice turns a given price into a discounted
 * or sale price. dealWithStock must run before isSoldOut or getSwapStock give a real answer: it
 * walks productStockWithStockImages once, clears the sold-out flag when any entry has usable
 * quantity, and keeps the entry whose id matches the requested swap stock.
 */
package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.UserManager;

import java.util.List;

public class RspSingleProductInfo {
    public String address;
    public String afterSaleGuarantee;
    public long id;
    public long barterCircleId;
    public String barterCircleTitle;
    /**
     * Starts at -1, so isJoinCircle is false unless the data sets another value.
     */
    public int barterCircle = -1;//是否参与易货圈

    public long brandId;
    public long companyId;
    public String deliveryWay;
    public String description;
    public int firstCategory;
    public String name;//商品名称
    public double price;//现价
    public int sellWay;
    public int conditions;
    public Double minPrice;
    public Double maxPrice;
    public ProductOtherParametersBean productAttribute;
    public List<ProductImagesBean> productDetailImages;
    public List<ProductImagesBean> productImages;
    public List<NameStockBean> specificationWithStockSkus;
    public List<ProductStockBean> productStocts;
    public List<PublishProductRequest.ProductStockWithStockImagesBean> productStockWithStockImages;
    public String remark;
    public long startTime;
    public long endTime;
    public int limitBuyQty;
    public int recommend;
    public String sourceType = "HOBAY";
    public int status;
    public String title;
    /**
     * Starts at -1, so isValid stays false unless the data sets exactly 1.
     */
    public int valid = -1;
    public long userId;
    public Integer version;
    public long currentSystemTime;
    public String companyLogo;
    public String companyName;
    public int companySalesNum;
    public long mainStorageId;
    public Category category;
    public Category parentCategory;
    public ProductCollection collection;
    public int putaway;
    public int freight;
    public int cardType;
    public int sales;
    public DiscountBean discount;
    public SupermarketBean storage;
    public Integer buyQty;

    public int renqi;
    public String productType;
    public static class NameStockBean {
        public String attribute;
        public String name;
        public List<ProductSku> productStockSkus;
        public int specificationNameSort;
    }

    public static class ProductStockBean {
        public Double discountPrice;
        public long id;
        public double price;
        public int qty;
        public int usableQty;
    }

    public static class ProductCollection {
        public long id;
        public long productId;
    }

    public static class Category {
        public long id;
        public long parentId;
        public String name;
    }

    public static class DiscountBean {
        public long beginTime;
        public long createTime;
        public Double discount;
        public long endTime;
        public long id;
        public long productId;
        public Double salePrice;
        public int type; // 1 折扣 2 活动

        /**
         * For type 1 the discount is scaled by 0.1 before PriceUtils applies it to the given
         * price, e.g. a discount of 8 is passed as 0.8. For type 2 the fixed salePrice is returned
         * unchanged. Any other type, or type 1 with no discount, gives null.
         */
        public Double getDPrice(double price) {
            switch (type) {
                case 1:
                    if (discount == null) {
                        return null;
                    }
                    return PriceUtils.calculateDiscountPrice(discount * 0.1, price);
                case 2:
                    return salePrice;
            }
            return null;
        }

    }

    /**
     * Compares against the currentSystemTime field, not the device clock; equal times count as not
     * yet started.
     */
    public boolean tgthrUnStart() {
        return startTime >= currentSystemTime;
    }

    public boolean isValid() {
        return valid == 1;
    }


    public boolean isJoinCircle() {
        return barterCircle != -1;
    }

    /**
     * A missing storage bean and a storage id of zero or less both mean the product is not in a
     * supermarket.
     */
    public boolean isJoinSupermarket() {
        if (storage == null) {
            return false;
        }
        return storage.id > 0;
    }

    public boolean isNew() {
        return conditions == 1;
    }
    /**
     * The local shadows the field, so the owner id is read through this.userId and compared with
     * the id held by UserManager.
     */
    public boolean myself() {
        long userId = UserManager.getInstance().getUserId();
        return this.userId == userId;
    }


    /**
     * Stays null until dealWithStock finds an entry whose id matches the requested swap stock id.
     */
    private PublishProductRequest.ProductStockWithStockImagesBean swapStock;
    public PublishProductRequest.ProductStockWithStockImagesBean getSwapStock(){
        return swapStock;
    }
    /**
     * Starts true and only dealWithStock can clear it; nothing sets it back to true.
     */
    private boolean soldOut = true;
    /**
     * The loop returns early once both answers are known: some entry has usableQty above 0, and
     * the swap entry was found if one was asked for. Clearing isSwap after the match stops further
     * matching and lets the early-return test pass. With isSwap false, the first entry in stock
     * ends the loop. A null list throws NullPointerException.
     */
    public void dealWithStock(boolean isSwap, long swapStockId) {
        for (PublishProductRequest.ProductStockWithStockImagesBean p : productStockWithStockImages) {
            if (p.usableQty > 0) {
                soldOut = false;
            }
            if (isSwap && p.id == swapStockId) {
                swapStock = p;
                isSwap = false;
            }
            if (!soldOut && !isSwap) {
                return;
            }
        }
    }

    public boolean isSoldOut() {
            return soldOut;
    }

}

/*
 * Carries a discount or special-price activity through editing. It holds the activity's time range
 * and type, and one entry per product with the original price, the edited discount or price, and a
 * deleteId for removal. It crosses a Parcel by serializing itself whole, so every field and nested
 * entry must stay Serializable.
 */
package com.zalletia.hobay.data.request.specialgoods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discount being edited: its time range, type (1 discount, 2 special price) and goods.
 */
public class DiscountGoodsBody implements Serializable, Parcelable {
    public String _id;
    public Long id;
    public Long beginTime;
    public Long createTime;
    public Long endTime;
    public int type;
    public Long userId;
    public Integer recommend;
    public List<DiscountParamBean> discountParam = new ArrayList<>();

    /**
     * Must implement Serializable because writeSerializable walks the discountParam list. A
     * non-serializable entry makes the Parcel write throw a RuntimeException.
     */
    public static class DiscountParamBean implements Serializable {
        public Long id;
        public long productId;
        public Long deleteId;//要删除的折扣id
        public String imgurl;
        public String title;
        public Double price;//原价
        public Double minPrice;//预付款
        public int firstCategory;
        public Double salePrice;
        public Double realDiscount;//编辑的折扣
        public Double realPrice;//编辑的特价
    }

    /**
     * Travels through a Bundle in its serialized form.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscountGoodsBody> CREATOR = new Creator<DiscountGoodsBody>() {
        @Override
        public DiscountGoodsBody createFromParcel(Parcel in) {
            // The cast relies on writeToParcel having written exactly this type through
            // writeSerializable.
            return (DiscountGoodsBody) in.readSerializable();
        }

        @Override
        public DiscountGoodsBody[] newArray(int size) {
            return new DiscountGoodsBody[size];
        }
    };
}

/*
 * Holds a barter group to publish: cover, title, text, place names, time range, coordinates, the
 * goods it offers and the categories it wants. Each offered good is built from a picked
 * RspBarterSelectGoods and keeps only its id, and each wanted category is built from a
 * BarterSelectedCategoryBean and keeps its type, id and name. The two nested types are Parcelable
 * so they can be put in a Bundle or Intent, but the outer bean itself is not.
 */
package com.zalletia.hobay.data.request.barter;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;

import java.util.List;

/**
 * A barter group to publish; the answer carries it back with its new id.
 */
public class ReqBarterPublishBean {
    /**
     * A long, so it stays 0 on a new bean until code sets it.
     */
    public long id;
    public String coverImage;
    public String title;
    public String content;
    public String provinceName;
    public String cityName;
    public String areaName;
    public long startTime;
    public long endTime;
    public double lon;
    public double lat;
    public List<ReqProductBean> barterGroupProductCategorys;
    public List<CategoryParamsBean> categoryParams;

    /**
     * One of the goods the group offers.
     */
    public static class ReqProductBean implements Parcelable {
        public long productId;

        /**
         * Keeps only goods.id, and goods must not be null.
         */
        public ReqProductBean(RspBarterSelectGoods goods) {
            this.productId = goods.id;
        }

        /**
         * Reads the single long that writeToParcel writes, so the two must change together.
         */
        protected ReqProductBean(Parcel in) {
            productId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(productId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReqProductBean> CREATOR = new Creator<ReqProductBean>() {
            @Override
            public ReqProductBean createFromParcel(Parcel in) {
                return new ReqProductBean(in);
            }

            @Override
            public ReqProductBean[] newArray(int size) {
                return new ReqProductBean[size];
            }
        };
    }

    /**
     * A category the group wants, with its type (1, 2 or 3).
     */
    public static class CategoryParamsBean implements Parcelable {
        public int type;
        public long categoryId;
        public String categoryName;

        public CategoryParamsBean(BarterSelectedCategoryBean bean) {
            this.type = bean.type;
            // bean.mCategoryBean must not be null, or this throws.
            this.categoryId = bean.mCategoryBean.id;
            this.categoryName = bean.mCategoryBean.name;
        }

        /**
         * Reads in the order writeToParcel writes: int type, long categoryId, then categoryName.
         * If one side changes and the other does not, the wrong bytes land in each field.
         */
        protected CategoryParamsBean(Parcel in) {
            type = in.readInt();
            categoryId = in.readLong();
            categoryName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeLong(categoryId);
            dest.writeString(categoryName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CategoryParamsBean> CREATOR = new Creator<CategoryParamsBean>() {
            @Override
            public CategoryParamsBean createFromParcel(Parcel in) {
                return new CategoryParamsBean(in);
            }

            @Override
            public CategoryParamsBean[] newArray(int size) {
                return new CategoryParamsBean[size];
            }
        };
    }
}

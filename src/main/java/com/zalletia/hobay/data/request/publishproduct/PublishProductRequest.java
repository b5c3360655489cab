/*
 * Carries the data sent when publishing or editing a product: title, categories, delivery,
 * storage, images, price and per-stock entries. The nested beans describe each stock entry with
 * its image and SKU specifications. Those beans are Parcelable so they can be passed between
 * Android components, and each bean's parcel constructor reads fields in exactly the order its
 * writeToParcel writes them. sourceType selects the publish kind and drives isSwap.
 */
package com.zalletia.hobay.data.request.publishproduct;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.Iterator;
import java.util.List;

public class PublishProductRequest {
    /**
     * Possible values of sourceType; HOBAY_TYPE is the default.
     */
    public static final String HOBAY_TYPE = "HOBAY";

    public static final String CASH_TYPE = "CASH_PRODUCT";

    public static final String SWAP_TYPE = "SWAP";

    public Long id;
    public Integer version;

    public String title;
    public long categoryId;//二级分类
    public long parentCategoryId;//一级分类

    public String deliveryWay;//收货方式

    public int freight;//运费

    //存储区
    public long mainStorageId = -1;

    //主图
    public List<ProductImagesBean> productImages;
    //详情
    public String description;
    public List<ProductImagesBean> productDetailImages;

    public String productType;//发布类型 见常量

    //价格
    public double price;

    public int putaway;

    public int conditions;
    public int firstCategory;

    //展示图
    public List<ProductStockWithStockImagesBean> productStockWithStockImages;

    public int sellWay; //销售方式

    public int status;
    public boolean isPublish;//是否发布

    //其他参数
    public ProductOtherParametersBean productAttribute;
    public int cardType;
    public int limitBuyQty;//限购

    public String sourceType = HOBAY_TYPE;

    /**
     * TextUtils.equals is null-safe, so a null sourceType simply yields false rather than
     * throwing.
     */
    public boolean isSwap() {
        return TextUtils.equals(sourceType, SWAP_TYPE);
    }

    /**
     * One stock entry with its price, buying price, quantities, image and SKU specs. price and qty
     * start at -1, and buyingPrice starts null, so isEmpty can tell an untouched entry from one
     * with real values.
     */
    public static class ProductStockWithStockImagesBean implements Parcelable {
        public ProductStockWithStockImagesBean() {
        }

        public double price = -1;//标准价
        public Double buyingPrice;//入手价
        public int qty = -1;//总库存
        public int usableQty;//可用库存
        public Integer appTag;
        public ProductStockImagesBean productStockImage;
        public List<ProductStockSkuWithSpecificationsBean> productStockSkuWithSpecifications;

        public String valueFlag;
        public boolean isDelete;

        /**
         * Unwraps the nullable buyingPrice, treating null as 0, so callers doing arithmetic never
         * unbox null.
         */
        public double getBuyingPrice() {
            if (buyingPrice == null) {
                return 0;
            }
            return buyingPrice.doubleValue();
        }

        public boolean swap;


        /**
         * 价格、入手价和库存均未设置时为空
         */
        public boolean isEmpty() {
            // True only while all three are at their initial markers; for example, a new bean
            // returns true, but setting price to 0 makes it false because 0 is not below 0.
            return buyingPrice == null && price < 0 && qty < 0;
        }

        /**
         * Lazily builds and caches a key from the SKU values, each followed by a newline; values
         * "Red" and "XL" give "Red\nXL\n". An empty list gives "", which counts as empty, so it is
         * rebuilt on the next call. A null list leaves valueFlag unchanged.
         */
        public String getValueFlag() {
            if (TextUtils.isEmpty(valueFlag)) {
                //进行赋值
                if (productStockSkuWithSpecifications != null) {
                    String newValue = "";
                    for (ProductStockSkuWithSpecificationsBean bean : productStockSkuWithSpecifications) {
                        newValue += bean.value + "\n";
                    }
                    valueFlag = newValue;
                }
            }
            return valueFlag;
        }

        protected ProductStockWithStockImagesBean(Parcel in) {
            price = in.readDouble();
            // readValue is paired with writeValue so a null buyingPrice survives the round trip; a
            // plain readDouble could not carry null.
            buyingPrice = (Double) in.readValue(Double.class.getClassLoader());
            qty = in.readInt();
            usableQty = in.readInt();
            appTag = (Integer) in.readValue(Integer.class.getClassLoader());
            productStockImage = in.readParcelable(ProductStockImagesBean.class.getClassLoader());
            // Must match writeTypedList in writeToParcel, which writes the list using each
            // element's own writeToParcel.
            productStockSkuWithSpecifications = in.createTypedArrayList(ProductStockSkuWithSpecificationsBean.CREATOR);
            valueFlag = in.readString();
            // The boolean travels as a byte: 1 for true, 0 for false.
            isDelete = in.readByte() != 0;
        }

        public boolean isSwap() {
            return swap;
        }

        public static final Creator<ProductStockWithStockImagesBean> CREATOR = new Creator<ProductStockWithStockImagesBean>() {
            @Override
            public ProductStockWithStockImagesBean createFromParcel(Parcel in) {
                return new ProductStockWithStockImagesBean(in);
            }

            @Override
            public ProductStockWithStockImagesBean[] newArray(int size) {
                return new ProductStockWithStockImagesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(price);
            dest.writeValue(buyingPrice);
            dest.writeInt(qty);
            dest.writeInt(usableQty);
            dest.writeValue(appTag);
            dest.writeParcelable(productStockImage, flags);
            dest.writeTypedList(productStockSkuWithSpecifications);
            dest.writeString(valueFlag);
            dest.writeByte((byte) (isDelete ? 1 : 0));
        }

        public Long id;
    }

    public static class ProductStockSkuWithSpecificationsBean implements Parcelable {
        public String value;
        public String name;
        public SpecificationsBean specification;//规格信息

        public ProductStockSkuWithSpecificationsBean() {
        }

        /**
         * Reads value then specification, the same order writeToParcel writes them.
         */
        protected ProductStockSkuWithSpecificationsBean(Parcel in) {
            value = in.readString();
            specification = in.readParcelable(SpecificationsBean.class.getClassLoader());
        }

        public static final Creator<ProductStockSkuWithSpecificationsBean> CREATOR = new Creator<ProductStockSkuWithSpecificationsBean>() {
            @Override
            public ProductStockSkuWithSpecificationsBean createFromParcel(Parcel in) {
                return new ProductStockSkuWithSpecificationsBean(in);
            }

            @Override
            public ProductStockSkuWithSpecificationsBean[] newArray(int size) {
                return new ProductStockSkuWithSpecificationsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
            dest.writeParcelable(specification, flags);
        }
    }

    public static class SpecificationsBean implements Parcelable {
        public String name;//名字

        public SpecificationsBean() {
        }

        /**
         * Mirrors writeToParcel: a single string.
         */
        protected SpecificationsBean(Parcel in) {
            name = in.readString();
        }

        public static final Creator<SpecificationsBean> CREATOR = new Creator<SpecificationsBean>() {
            @Override
            public SpecificationsBean createFromParcel(Parcel in) {
                return new SpecificationsBean(in);
            }

            @Override
            public SpecificationsBean[] newArray(int size) {
                return new SpecificationsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }
    }

    public static class ProductStockImagesBean implements Parcelable {
        public String imageUrl;

        public ProductStockImagesBean() {
        }

        /**
         * Mirrors writeToParcel: only the image URL is carried.
         */
        protected ProductStockImagesBean(Parcel in) {
            imageUrl = in.readString();
        }

        public static final Creator<ProductStockImagesBean> CREATOR = new Creator<ProductStockImagesBean>() {
            @Override
            public ProductStockImagesBean createFromParcel(Parcel in) {
                return new ProductStockImagesBean(in);
            }

            @Override
            public ProductStockImagesBean[] newArray(int size) {
                return new ProductStockImagesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
        }
    }
}

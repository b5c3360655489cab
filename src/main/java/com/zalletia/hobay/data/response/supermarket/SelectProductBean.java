/*
 * A product picked in a selection list, with price, discount and a checked flag. It is Parcelable
 * so it can be passed between Android components. Equality depends only on id.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectProductBean implements Parcelable {
    public Double discount;
    public Integer discountType;
    public long id;
    public String imageUrl;
    public long mainStorageId;
    public double price;
    public String productType;
    public Double specialOffer;
    public String title;
    public Integer type;
    public boolean checked;

    public SelectProductBean() {

    }

    /**
     * Two beans with the same id are equal even if checked, price or title differ, so list lookups
     * such as contains and indexOf match by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectProductBean) {
            SelectProductBean bean = (SelectProductBean) obj;
            return id == bean.id;
        }
        // Reached only when obj is not a SelectProductBean, so Object identity gives false.
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the reads in the Parcel constructor one for one. Boxed fields go
     * through writeValue so that null survives, and checked is stored as the byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.discount);
        dest.writeValue(this.discountType);
        dest.writeLong(this.id);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.mainStorageId);
        dest.writeDouble(this.price);
        dest.writeString(this.productType);
        dest.writeValue(this.specialOffer);
        dest.writeString(this.title);
        dest.writeValue(this.type);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel wrote; changing one side alone shifts every later
     * field.
     */
    protected SelectProductBean(Parcel in) {
        this.discount = (Double) in.readValue(Double.class.getClassLoader());
        this.discountType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readLong();
        this.imageUrl = in.readString();
        this.mainStorageId = in.readLong();
        this.price = in.readDouble();
        this.productType = in.readString();
        this.specialOffer = (Double) in.readValue(Double.class.getClassLoader());
        this.title = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checked = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SelectProductBean> CREATOR = new Creator<SelectProductBean>() {
        @Override
        public SelectProductBean createFromParcel(Parcel source) {
            return new SelectProductBean(source);
        }

        @Override
        public SelectProductBean[] newArray(int size) {
            return new SelectProductBean[size];
        }
    };
}

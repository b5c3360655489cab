/*
 * Carries the product a complaint is about between screens as a Parcelable: its id, seller id,
 * name, first image, price and type. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Changing the order on one side only would mix up the values; for
 * example, swapping the two longs would swap the product and seller ids.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product a complaint is about, as the complaint form shows it; receiveId is its seller.
 */
public class ComplaintsProductBean implements Parcelable {
    public long productId;
    public long receiveId;
    public String productName;
    public String productImage;
    public double productPrice;
    public String productType;

    public ComplaintsProductBean() {
    }

    protected ComplaintsProductBean(Parcel in) {
        productId = in.readLong();
        receiveId = in.readLong();
        productName = in.readString();
        productImage = in.readString();
        productPrice = in.readDouble();
        productType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(productId);
        dest.writeLong(receiveId);
        dest.writeString(productName);
        dest.writeString(productImage);
        dest.writeDouble(productPrice);
        dest.writeString(productType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static CREATOR to rebuild instances and arrays from a
     * parcel.
     */
    public static final Creator<ComplaintsProductBean> CREATOR = new Creator<ComplaintsProductBean>() {
        @Override
        public ComplaintsProductBean createFromParcel(Parcel in) {
            return new ComplaintsProductBean(in);
        }

        @Override
        public ComplaintsProductBean[] newArray(int size) {
            return new ComplaintsProductBean[size];
        }
    };
}

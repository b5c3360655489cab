/*
 * Carries one specification value between pages as a Parcelable. writeToParcel writes the name,
 * value, picture url and local path in that order, and the Parcel constructor reads them back in
 * the same order; both must change together when a field is added. CREATOR is the entry the
 * platform uses to rebuild single instances and arrays from a parcel.
 */
package com.zalletia.hobay.function.publishproduct.product.specification.attributes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a specification (name "颜色", value "红"), with its picture: the server url once
 * uploaded, else the local file picked.
 */
public class ProductAttributes implements Parcelable {
    public String name;
    public String value;
    public String imageUrl;
    public String localPath;

    public ProductAttributes() {
    }

    protected ProductAttributes(Parcel in) {
        name = in.readString();
        value = in.readString();
        imageUrl = in.readString();
        localPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(imageUrl);
        dest.writeString(localPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductAttributes> CREATOR = new Creator<ProductAttributes>() {
        @Override
        public ProductAttributes createFromParcel(Parcel in) {
            return new ProductAttributes(in);
        }

        @Override
        public ProductAttributes[] newArray(int size) {
            return new ProductAttributes[size];
        }
    };
}

/*
 * Parcelable row of a product that can be sent into a chat, with a selection flag for the picker.
 * Identity is the id alone, so collections treat rows with the same id as one product. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.zalletia.hobay.data.response.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product offered for sending into a chat: one row of the user's goods, cart, purchases, browsed
 * or collected goods.
 */
public class RspChatProduct implements Parcelable {
    public long id;
    public String productName;
    public String imageUrl;
    /**
     * Boxed so a product may come without a price; writeValue and readValue carry the null through
     * the Parcel.
     */
    public Double fixPrice;
    public String productType;
    public long mainStorageId;
    /**
     * Selection state; it is written to the Parcel but takes no part in equals.
     */
    public boolean isSelected;

    public RspChatProduct() {
    }

    public Double getFixPrice() {
        return fixPrice;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id, so two rows with id 7 are equal even when one is selected and the
        // other is not.
        return o instanceof RspChatProduct && ((RspChatProduct) o).id == id;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, keeping hash-based sets and maps consistent
        // with equals.
        return Long.hashCode(id);
    }

    protected RspChatProduct(Parcel in) {
        id = in.readLong();
        productName = in.readString();
        imageUrl = in.readString();
        fixPrice = (Double) in.readValue(Double.class.getClassLoader());
        productType = in.readString();
        mainStorageId = in.readLong();
        // The boolean travels as a byte, 1 for true and 0 for false, matching the write below.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(productName);
        dest.writeString(imageUrl);
        dest.writeValue(fixPrice);
        dest.writeString(productType);
        dest.writeLong(mainStorageId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspChatProduct> CREATOR = new Creator<RspChatProduct>() {
        @Override
        public RspChatProduct createFromParcel(Parcel in) {
            return new RspChatProduct(in);
        }

        @Override
        public RspChatProduct[] newArray(int size) {
            return new RspChatProduct[size];
        }
    };
}

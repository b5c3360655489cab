/*
 * Wraps one goods entry and its checked flag as an Android Parcelable so it can be passed in a
 * Parcel; the Parcel constructor and writeToParcel handle the seven fields in one shared order.
 */
package com.zalletia.hobay.data.response.barter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's goods offered to a barter group; checked marks it picked.
 */
public class RspBarterSelectGoods implements Parcelable {
    public long id;
    public String title;
    public String productImg;
    public double price;
    public String productType;
    public long mainStorageId;
    public boolean checked;

    /**
     * Leaves every field at its default value, so checked starts false.
     */
    public RspBarterSelectGoods() {
    }

    protected RspBarterSelectGoods(Parcel in) {
        id = in.readLong();
        title = in.readString();
        productImg = in.readString();
        price = in.readDouble();
        productType = in.readString();
        mainStorageId = in.readLong();
        // checked is stored as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(productImg);
        dest.writeDouble(price);
        dest.writeString(productType);
        dest.writeLong(mainStorageId);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspBarterSelectGoods> CREATOR = new Creator<RspBarterSelectGoods>() {
        @Override
        public RspBarterSelectGoods createFromParcel(Parcel in) {
            return new RspBarterSelectGoods(in);
        }

        @Override
        public RspBarterSelectGoods[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new RspBarterSelectGoods[size];
        }
    };
}

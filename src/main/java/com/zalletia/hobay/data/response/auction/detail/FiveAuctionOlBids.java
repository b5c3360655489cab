/*
 * Holds one bid record on an auction item and makes it Parcelable. writeToParcel and the protected
 * Parcel constructor use the same fixed field order, and CREATOR lets the platform rebuild the
 * object. toString prints every field for logging.
 */
package com.zalletia.hobay.data.response.auction.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class FiveAuctionOlBids implements Parcelable {

    /**
     * _id and auctionProductId are doubles here while id is a long, and they are parceled with
     * writeDouble and readDouble to match.
     */
    public double _id;
    public double auctionProductId;
    public double bidPrice;
    /**
     * 竞拍时间
     */
    public long bidTime;
    public String headPortrait;
    public long id;
    public String note;
    public int status;
    public long userId;
    public String userNickname;
    /**
     * 免佣金： 0-否; 1-是
     */
    public int waiver;

    /**
     * String fields are wrapped in single quotes. A null string prints as the word null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "FiveAuctionOlBids{" +
                "_id=" + _id +
                ", auctionProductId=" + auctionProductId +
                ", bidPrice=" + bidPrice +
                ", bidTime=" + bidTime +
                ", headPortrait='" + headPortrait + '\'' +
                ", id=" + id +
                ", note='" + note + '\'' +
                ", status=" + status +
                ", userId=" + userId +
                ", userNickname='" + userNickname + '\'' +
                ", waiver=" + waiver +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to the reads in the Parcel constructor, since nothing in
        // the parcel labels a field.
        dest.writeDouble(this._id);
        dest.writeDouble(this.auctionProductId);
        dest.writeDouble(this.bidPrice);
        dest.writeLong(this.bidTime);
        dest.writeString(this.headPortrait);
        dest.writeLong(this.id);
        dest.writeString(this.note);
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
        dest.writeString(this.userNickname);
        dest.writeInt(this.waiver);
    }

    public FiveAuctionOlBids() {
    }

    /**
     * Reads are positional, so the order shown here is the contract with writeToParcel.
     */
    protected FiveAuctionOlBids(Parcel in) {
        this._id = in.readDouble();
        this.auctionProductId = in.readDouble();
        this.bidPrice = in.readDouble();
        this.bidTime = in.readLong();
        this.headPortrait = in.readString();
        this.id = in.readLong();
        this.note = in.readString();
        this.status = in.readInt();
        this.userId = in.readLong();
        this.userNickname = in.readString();
        this.waiver = in.readInt();
    }

    /**
     * Creates instances through the Parcel constructor and allocates arrays of the requested size.
     */
    public static final Creator<FiveAuctionOlBids> CREATOR = new Creator<FiveAuctionOlBids>() {
        @Override
        public FiveAuctionOlBids createFromParcel(Parcel source) {
            return new FiveAuctionOlBids(source);
        }

        @Override
        public FiveAuctionOlBids[] newArray(int size) {
            return new FiveAuctionOlBids[size];
        }
    };
}

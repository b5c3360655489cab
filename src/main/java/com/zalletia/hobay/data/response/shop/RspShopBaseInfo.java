/*
 * Parcels the whole shop as one Gson JSON string and rebuilds it from that string, so every field
 * crosses the Parcel, the nested scores included, without field-by-field code.
 */
package com.zalletia.hobay.data.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A shop's base information: owner, grades, address and scores. Handed to the shop's pages as a
 * Parcelable, written as its JSON.
 */
public class RspShopBaseInfo implements Parcelable {
    public long userId;
    public String shopName;
    public String shopLogo;
    public int creditGrade;
    public int type;
    public Long createTime;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String addressDetails;
    public Double lat;
    public Double lon;
    public String headPortrait;
    public String nickname;
    public String position;
    public int companyStatus;
    public int personalStatus;
    /**
     * Starts as an empty bean, so when the JSON lacks this key the field stays non-null.
     */
    public ShopScoreBean shopScoreBean = new ShopScoreBean();

    /**
     * Only status 2 counts as authenticated, for the company here and for the person below.
     */
    public boolean companyAuthed() {
        return companyStatus == 2;
    }

    public boolean personalAuthed() {
        return personalStatus == 2;
    }

    public static class ShopScoreBean {
        public String favorableRate;
        public Double productScore;
        public Double productScorePeer;
        public Double serviceScore;
        public Double serviceScorePeer;
        public Double productQuality;
        public Double productQualityPeer;
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson leaves null fields out of the JSON. Because the parcel holds a single string,
        // adding a field needs no change here.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RspShopBaseInfo> CREATOR = new Creator<RspShopBaseInfo>() {
        @Override
        public RspShopBaseInfo createFromParcel(Parcel source) {
            // A shopScoreBean that was null is absent from the JSON, so it comes back as the
            // default empty bean and not as null.
            return new Gson().fromJson(source.readString(), RspShopBaseInfo.class);
        }

        @Override
        public RspShopBaseInfo[] newArray(int size) {
            return new RspShopBaseInfo[size];
        }
    };
}

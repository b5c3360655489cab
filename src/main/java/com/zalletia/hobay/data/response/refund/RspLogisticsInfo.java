/*
 * Carries a refund's carrier name, tracking number and carrier code between components as a
 * Parcelable. The constructor reads the three strings back in the order writeToParcel writes them.
 */
package com.zalletia.hobay.data.response.refund;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the goods of a refund go back: carrier and tracking number.
 */
public class RspLogisticsInfo implements Parcelable {
    public String logisticsCompany;
    public String logisticsNum;
    public String companyNum;

    public RspLogisticsInfo() {
    }

    /**
     * The reads must follow writeToParcel's order exactly, because a Parcel holds no field names.
     * Swapping two lines here would swap the values.
     */
    protected RspLogisticsInfo(Parcel in) {
        logisticsCompany = in.readString();
        logisticsNum = in.readString();
        companyNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logisticsCompany);
        dest.writeString(logisticsNum);
        dest.writeString(companyNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object through this CREATOR, including when RefundApplyDetail reads it
     * with readParcelable.
     */
    public static final Creator<RspLogisticsInfo> CREATOR = new Creator<RspLogisticsInfo>() {
        @Override
        public RspLogisticsInfo createFromParcel(Parcel in) {
            return new RspLogisticsInfo(in);
        }

        @Override
        public RspLogisticsInfo[] newArray(int size) {
            return new RspLogisticsInfo[size];
        }
    };
}

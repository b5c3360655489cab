/*
 * Wraps the company certification status, company name and reason as an Android Parcelable, so
 * they can be passed in a Parcel.
 */
package com.zalletia.hobay.data.response.association;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The company's certification: status 0 none, 1 under review, 2 passed, -1 refused (with the
 * reason).
 */
public class EnterpriseCertification implements Parcelable {
    public Integer status;
    public String companyName;
    public String reason;

    public EnterpriseCertification() {
    }

    /**
     * Reads status, companyName and reason in that order, which must match the order in
     * writeToParcel.
     */
    protected EnterpriseCertification(Parcel in) {
        // status is a boxed Integer that may be null, so it uses readValue, paired with
        // writeValue; these write a type tag and can carry null, which readInt cannot.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        companyName = in.readString();
        reason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeString(companyName);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnterpriseCertification> CREATOR = new Creator<EnterpriseCertification>() {
        @Override
        public EnterpriseCertification createFromParcel(Parcel in) {
            return new EnterpriseCertification(in);
        }

        @Override
        public EnterpriseCertification[] newArray(int size) {
            return new EnterpriseCertification[size];
        }
    };
}

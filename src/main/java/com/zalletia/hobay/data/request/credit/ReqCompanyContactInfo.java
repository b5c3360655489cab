/*
 * Holds one contact's review state (status, reason) and details, and carries them through an
 * Android Parcel. The Parcel constructor and writeToParcel must keep the same field order and
 * types: status, reason, name, phone, relation, type, mobile. A Parcel stores no field names, so
 * moving or adding a field on one side only shifts every later value when it is read back.
 */
package com.zalletia.hobay.data.request.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's emergency contact: name, phone and relation; status 0 none, 1 under review, 2
 * passed, -1 refused (with the reason).
 */
public class ReqCompanyContactInfo implements Parcelable {
    public int status;
    public String reason;
    public String name;
    public String phone;
    public String relation;
    /** 1: the one in charge of the company. */
    public int type;
    public String mobile;

    public ReqCompanyContactInfo() {
    }

    protected ReqCompanyContactInfo(Parcel in) {
        status = in.readInt();
        reason = in.readString();
        name = in.readString();
        phone = in.readString();
        relation = in.readString();
        type = in.readInt();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(reason);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(relation);
        dest.writeInt(type);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Parcel looks up this field by name to rebuild instances, so it must stay public, static and
     * final.
     */
    public static final Creator<ReqCompanyContactInfo> CREATOR = new Creator<ReqCompanyContactInfo>() {
        @Override
        public ReqCompanyContactInfo createFromParcel(Parcel in) {
            return new ReqCompanyContactInfo(in);
        }

        @Override
        public ReqCompanyContactInfo[] newArray(int size) {
            return new ReqCompanyContactInfo[size];
        }
    };
}

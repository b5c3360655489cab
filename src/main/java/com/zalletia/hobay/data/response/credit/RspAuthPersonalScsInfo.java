package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's personal certification: status 0 none, 1 under review, 2 passed, -1 refused (with
 * the reason); once passed the identity read from the ID card and the status of the proofs that
 * follow it (business card, emergency contact, authorization; 0 none, 1 under review, 2 passed,
 * -1 refused).
 */
public class RspAuthPersonalScsInfo implements Parcelable {
    public int status;
    public String reason;
    public String headPortrait;
    public String name;
    public String card;
    public String sex;
    public int businessCardStatus;
    public int contactStatus;
    public int authorizationStatus;

    public RspAuthPersonalScsInfo() {
    }

    protected RspAuthPersonalScsInfo(Parcel in) {
        status = in.readInt();
        reason = in.readString();
        headPortrait = in.readString();
        name = in.readString();
        card = in.readString();
        sex = in.readString();
        businessCardStatus = in.readInt();
        contactStatus = in.readInt();
        authorizationStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(reason);
        dest.writeString(headPortrait);
        dest.writeString(name);
        dest.writeString(card);
        dest.writeString(sex);
        dest.writeInt(businessCardStatus);
        dest.writeInt(contactStatus);
        dest.writeInt(authorizationStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspAuthPersonalScsInfo> CREATOR = new Creator<RspAuthPersonalScsInfo>() {
        @Override
        public RspAuthPersonalScsInfo createFromParcel(Parcel in) {
            return new RspAuthPersonalScsInfo(in);
        }

        @Override
        public RspAuthPersonalScsInfo[] newArray(int size) {
            return new RspAuthPersonalScsInfo[size];
        }
    };
}

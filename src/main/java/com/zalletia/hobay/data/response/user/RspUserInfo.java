/*
 * Carries a user's id, nickname, avatar and phone, and lets Android pass the user between
 * components through a Parcel. writeToParcel and the Parcel constructor must use the same order,
 * one long and then three strings; any field added to one must be added to the other at the same
 * place. CREATOR rebuilds instances through that constructor.
 */
package com.zalletia.hobay.data.response.user;

import android.os.Parcel;
import android.os.Parcelable;

public class RspUserInfo implements Parcelable {
    public long id;
    public String nickname;
    public String headPortrait;//头像
    public String phone;

    public RspUserInfo() {
    }

    /**
     * Returns nickname unchanged, which is null when it was never set.
     */
    public String getName() {
        return nickname;
    }

    protected RspUserInfo(Parcel in) {
        id = in.readLong();
        nickname = in.readString();
        headPortrait = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickname);
        dest.writeString(headPortrait);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspUserInfo> CREATOR = new Creator<RspUserInfo>() {
        @Override
        public RspUserInfo createFromParcel(Parcel in) {
            return new RspUserInfo(in);
        }

        @Override
        public RspUserInfo[] newArray(int size) {
            return new RspUserInfo[size];
        }
    };
}

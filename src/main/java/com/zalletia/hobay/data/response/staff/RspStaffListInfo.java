/*
 * Groups StaffWageInfo, a staff member's name, avatar and share of the company's wallet that
 * screens pass on in a Parcel. Its Parcel constructor reads userId, nickname, headPortrait,
 * shareLimit and ratio in exactly the order writeToParcel writes them.
 */
package com.zalletia.hobay.data.response.staff;

import android.os.Parcel;
import android.os.Parcelable;

public class RspStaffListInfo {

    /**
     * A staff member with his share of the company's wallet, handed on between screens.
     */
    public static class StaffWageInfo implements Parcelable {
        public long userId;
        public String nickname;
        public String headPortrait;
        public double shareLimit;
        /**
         * Boxed, so ratio can be null, which a primitive double could not be.
         */
        public Double ratio;

        public StaffWageInfo() {
        }

        protected StaffWageInfo(Parcel in) {
            userId = in.readLong();
            nickname = in.readString();
            headPortrait = in.readString();
            shareLimit = in.readDouble();
            // readValue pairs with writeValue, whose type tag lets a null ratio come back as null,
            // where readDouble would fail.
            ratio = (Double) in.readValue(Double.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(userId);
            dest.writeString(nickname);
            dest.writeString(headPortrait);
            dest.writeDouble(shareLimit);
            // This must stay the last write, to match the constructor's last read.
            dest.writeValue(ratio);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StaffWageInfo> CREATOR = new Creator<StaffWageInfo>() {
            @Override
            public StaffWageInfo createFromParcel(Parcel in) {
                return new StaffWageInfo(in);
            }

            @Override
            public StaffWageInfo[] newArray(int size) {
                return new StaffWageInfo[size];
            }
        };
    }
}

package com.zalletia.hobay.data.response.familyBuy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One family pay the user opened: whom for, what he calls them, the monthly limit, what they have
 * used of it this month and each payment they made with it.
 */
public class RspFamilyShareDetail {
    public long id;
    public String nickname;
    public String phone;
    public String headPortrait;
    public String shareUserAppellation;
    public double shareLimit;
    public double consumed;
    public List<UseDetailsBean> useDetails;

    /**
     * A payment made with the family pay: what for, the amount and when.
     */
    public static class UseDetailsBean implements Parcelable {
        public String note;
        public String changes;
        public long createTime;

        protected UseDetailsBean(Parcel in) {
            note = in.readString();
            changes = in.readString();
            createTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(note);
            dest.writeString(changes);
            dest.writeLong(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UseDetailsBean> CREATOR = new Creator<UseDetailsBean>() {
            @Override
            public UseDetailsBean createFromParcel(Parcel in) {
                return new UseDetailsBean(in);
            }

            @Override
            public UseDetailsBean[] newArray(int size) {
                return new UseDetailsBean[size];
            }
        };
    }
}

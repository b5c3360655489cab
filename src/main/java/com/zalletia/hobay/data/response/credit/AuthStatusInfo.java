package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A certification applied for (other qualifications, business card ...): its status (0 none, 1
 * under review, 2 passed, -1 refused), the pictures sent and the reason of a refusal.
 */
public class AuthStatusInfo implements Parcelable {
    public int status;
    public String reason;
    public List<String> urls = new ArrayList<>();

    public AuthStatusInfo() {
    }

    protected AuthStatusInfo(Parcel in) {
        status = in.readInt();
        reason = in.readString();
        urls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(reason);
        dest.writeStringList(urls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthStatusInfo> CREATOR = new Creator<AuthStatusInfo>() {
        @Override
        public AuthStatusInfo createFromParcel(Parcel in) {
            return new AuthStatusInfo(in);
        }

        @Override
        public AuthStatusInfo[] newArray(int size) {
            return new AuthStatusInfo[size];
        }
    };
}

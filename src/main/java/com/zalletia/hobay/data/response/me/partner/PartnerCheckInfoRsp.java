package com.zalletia.hobay.data.response.me.partner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of the user's partner application: status (1, 2 under review, 3 refused, 4 passed, 6
 * signature refused), the agent type applied for, the deposit paid and how (payType 1 Alipay,
 * 2 WeChat, 7 cash, 8 offline), and the refusal note.
 */
public class PartnerCheckInfoRsp implements Parcelable {
    public int status;
    public int agentType;
    public double deposit;
    public int payType;
    public String note;

    public PartnerCheckInfoRsp() {
    }

    protected PartnerCheckInfoRsp(Parcel in) {
        status = in.readInt();
        agentType = in.readInt();
        deposit = in.readDouble();
        payType = in.readInt();
        note = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(agentType);
        dest.writeDouble(deposit);
        dest.writeInt(payType);
        dest.writeString(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PartnerCheckInfoRsp> CREATOR = new Creator<PartnerCheckInfoRsp>() {
        @Override
        public PartnerCheckInfoRsp createFromParcel(Parcel in) {
            return new PartnerCheckInfoRsp(in);
        }

        @Override
        public PartnerCheckInfoRsp[] newArray(int size) {
            return new PartnerCheckInfoRsp[size];
        }
    };
}

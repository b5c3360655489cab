/*
 * Carries what the join page of an activity needs, its picture, title, places taken and allowed,
 * the one payment type and the join request, through an Intent or Bundle as a Parcelable. The join
 * request travels as a Serializable inside the parcel.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.request.act.JoinActRequest;

public class JoinActData implements Parcelable {
    public String imageUrl;
    public String title;
    public int joinedCount;//已报名人数
    public int maxCount;//名额上限，0为不限
    public int payType;//唯一支持的支付方式，0为未定
    public JoinActRequest request;

    public JoinActData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other shifts every
     * later field.
     */
    protected JoinActData(Parcel in) {
        imageUrl = in.readString();
        title = in.readString();
        joinedCount = in.readInt();
        maxCount = in.readInt();
        payType = in.readInt();
        request = (JoinActRequest) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeInt(joinedCount);
        dest.writeInt(maxCount);
        dest.writeInt(payType);
        dest.writeSerializable(request);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JoinActData> CREATOR = new Creator<JoinActData>() {
        @Override
        public JoinActData createFromParcel(Parcel in) {
            return new JoinActData(in);
        }

        @Override
        public JoinActData[] newArray(int size) {
            return new JoinActData[size];
        }
    };
}

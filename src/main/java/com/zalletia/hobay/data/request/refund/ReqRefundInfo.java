package com.zalletia.hobay.data.request.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A refund application (new or changed): type 1 refund only, 2 return and refund; reason is the
 * index (from 1) in the reason list of that type.
 */
public class ReqRefundInfo {
    public Long id;
    public long orderId;
    public int type;
    public int reason;
    public double amount;
    public String note;
    public List<RefundImageBean> refundApplyImages;

    /**
     * A picture of a refund: type 1 the buyer's proof.
     */
    public static class RefundImageBean implements Parcelable {
        public int type;
        public String imageUrl;

        public RefundImageBean() {
        }

        protected RefundImageBean(Parcel in) {
            type = in.readInt();
            imageUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(imageUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RefundImageBean> CREATOR = new Creator<RefundImageBean>() {
            @Override
            public RefundImageBean createFromParcel(Parcel in) {
                return new RefundImageBean(in);
            }

            @Override
            public RefundImageBean[] newArray(int size) {
                return new RefundImageBean[size];
            }
        };
    }
}

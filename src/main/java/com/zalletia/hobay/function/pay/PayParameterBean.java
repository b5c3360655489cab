package com.zalletia.hobay.function.pay;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;

/**
 * What the pay screen needs to pay an order: the order, the ways of paying it allows (payType: 1
 * cash only, 2 CBP only, 3 cash first), the time left to pay and what to show once paid.
 */
public class PayParameterBean implements Parcelable {
    public OrderParamsBean orderParams;
    public int payType;
    public boolean showOffer = true;
    public boolean allowBalance = true;
    public boolean allowCoupon = true;
    public String payInfo;
    /** Milliseconds left to pay; negative for no limit. */
    public long remainingTime = -1;
    public boolean showSuccessPage = true;
    /** The fragment shown once paid, by class name; empty for the pay success page. */
    public String successTarget;
    public Bundle successTargetArgs;

    public PayParameterBean(OrderParamsBean orderParams) {
        this.orderParams = orderParams;
    }

    protected PayParameterBean(Parcel in) {
        orderParams = in.readParcelable(OrderParamsBean.class.getClassLoader());
        payType = in.readInt();
        showOffer = in.readByte() != 0;
        allowBalance = in.readByte() != 0;
        allowCoupon = in.readByte() != 0;
        payInfo = in.readString();
        remainingTime = in.readLong();
        showSuccessPage = in.readByte() != 0;
        successTarget = in.readString();
        successTargetArgs = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderParams, flags);
        dest.writeInt(payType);
        dest.writeByte((byte) (showOffer ? 1 : 0));
        dest.writeByte((byte) (allowBalance ? 1 : 0));
        dest.writeByte((byte) (allowCoupon ? 1 : 0));
        dest.writeString(payInfo);
        dest.writeLong(remainingTime);
        dest.writeByte((byte) (showSuccessPage ? 1 : 0));
        dest.writeString(successTarget);
        dest.writeBundle(successTargetArgs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayParameterBean> CREATOR = new Creator<PayParameterBean>() {
        @Override
        public PayParameterBean createFromParcel(Parcel in) {
            return new PayParameterBean(in);
        }

        @Override
        public PayParameterBean[] newArray(int size) {
            return new PayParameterBean[size];
        }
    };
}

package com.zalletia.hobay.function.pay.cash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a pay screen pays: the trade number of the orders, their price, a coupon taken off, and
 * whether a service charge applies. payType 1 pays in barter credit, 2 in cash.
 */
public class PayBean implements Parcelable {
    public String tradeNum;
    /**
     * What is paid, as the pay screens name it (orderName).
     */
    public String goodsDesc;
    public double price;
    public double totalAmount;
    public double couponPrice;
    public boolean hasService = true;
    public int payType = 1;
    public int productType;

    public PayBean() {
    }

    public String getOrderName() {
        return goodsDesc;
    }

    public void setOrderName(String orderName) {
        goodsDesc = orderName;
    }

    /**
     * True when the orders are paid in cash, on the cash pay screen.
     */
    public boolean payMethod() {
        return payType == 2;
    }

    protected PayBean(Parcel in) {
        tradeNum = in.readString();
        goodsDesc = in.readString();
        price = in.readDouble();
        totalAmount = in.readDouble();
        couponPrice = in.readDouble();
        hasService = in.readByte() != 0;
        payType = in.readInt();
        productType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeNum);
        dest.writeString(goodsDesc);
        dest.writeDouble(price);
        dest.writeDouble(totalAmount);
        dest.writeDouble(couponPrice);
        dest.writeByte((byte) (hasService ? 1 : 0));
        dest.writeInt(payType);
        dest.writeInt(productType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
        @Override
        public PayBean createFromParcel(Parcel in) {
            return new PayBean(in);
        }

        @Override
        public PayBean[] newArray(int size) {
            return new PayBean[size];
        }
    };
}

/*
 * Carries a finished payment to another user between screens as a Parcelable.
 * TransferSuccessFragment reads it from its arguments to show the amount, the payee and whether it
 * was paid in cash or CBP.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment made to another user: the amount, the payee and whether it went in cash.
 */
public class PaySuccessBean implements Parcelable {
    public double money;
    public String nickname;
    public boolean isCash;

    public PaySuccessBean() {
    }

    /**
     * Reads in the order writeToParcel writes: money, nickname, then isCash as one byte. Changing
     * one side without the other shifts every later field.
     */
    protected PaySuccessBean(Parcel in) {
        money = in.readDouble();
        nickname = in.readString();
        isCash = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(money);
        dest.writeString(nickname);
        dest.writeByte((byte) (isCash ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaySuccessBean> CREATOR = new Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel in) {
            return new PaySuccessBean(in);
        }

        @Override
        public PaySuccessBean[] newArray(int size) {
            return new PaySuccessBean[size];
        }
    };
}

/*
 * Parcelable payload of a chat transfer. The three-argument constructor fills in who receives it.
 * The setters and direct field writes add the payment details. The Parcel constructor reads the
 * seven fields in the same order writeToParcel writes them.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data of a transfer message: to whom (head, name, user id) and, once paid, the transfer's
 * order (identifier), how it was paid, its note and amount.
 */
public class MsgTransferBean implements Parcelable {
    public String head;
    public String toWho;
    public long sellerUserId;
    /**
     * Stays 0 until the transfer's order id is assigned.
     */
    public long identifier;
    public String payWay;
    public String note;
    /**
     * Stays 0.0 until set directly; no setter exists for it.
     */
    public double amount;

    public MsgTransferBean() {
    }

    /**
     * Sets only the recipient; identifier and amount stay 0, and payWay and note stay null until
     * set.
     */
    public MsgTransferBean(String head, String toWho, long sellerUserId) {
        this.head = head;
        this.toWho = toWho;
        this.sellerUserId = sellerUserId;
    }

    /**
     * Records how the transfer was paid; it is null until called.
     */
    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The order here must match writeToParcel exactly, or every later field is read from the wrong
     * position.
     */
    protected MsgTransferBean(Parcel in) {
        head = in.readString();
        toWho = in.readString();
        sellerUserId = in.readLong();
        identifier = in.readLong();
        payWay = in.readString();
        note = in.readString();
        amount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(head);
        dest.writeString(toWho);
        dest.writeLong(sellerUserId);
        dest.writeLong(identifier);
        dest.writeString(payWay);
        dest.writeString(note);
        dest.writeDouble(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgTransferBean> CREATOR = new Creator<MsgTransferBean>() {
        @Override
        public MsgTransferBean createFromParcel(Parcel in) {
            return new MsgTransferBean(in);
        }

        @Override
        public MsgTransferBean[] newArray(int size) {
            return new MsgTransferBean[size];
        }
    };
}

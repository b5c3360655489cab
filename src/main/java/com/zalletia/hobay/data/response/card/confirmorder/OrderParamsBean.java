/*
 * Carries the orders one payment covers through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: ids, numbers, trade number, amount. The ids travel
 * as a primitive long array and are boxed back into a List<Long>.
 */
package com.zalletia.hobay.data.response.card.confirmorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders one payment pays: their ids and numbers, the trade number and the amount.
 */
public class OrderParamsBean implements Parcelable {
    /**
     * Both lists start empty, so a bean made with the no-argument constructor can be added to at
     * once.
     */
    public List<Long> orderIds = new ArrayList<>();
    public List<String> orderNums = new ArrayList<>();
    public String tradeNum;
    public double totalPayAmount;

    public OrderParamsBean() {
    }

    protected OrderParamsBean(Parcel in) {
        // Reads the ids written as a long array; a null array leaves orderIds empty, e.g. written
        // {5, 9} reads back as [5, 9].
        long[] ids = in.createLongArray();
        if (ids != null) {
            for (long id : ids) {
                orderIds.add(id);
            }
        }
        // Replaces the initial empty list with whatever list was written.
        orderNums = in.createStringArrayList();
        tradeNum = in.readString();
        totalPayAmount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null orderIds is written as a zero-length array, so the reading side gets an empty
        // list rather than null.
        long[] ids = new long[orderIds == null ? 0 : orderIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = orderIds.get(i);
        }
        dest.writeLongArray(ids);
        dest.writeStringList(orderNums);
        dest.writeString(tradeNum);
        dest.writeDouble(totalPayAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderParamsBean> CREATOR = new Creator<OrderParamsBean>() {
        @Override
        public OrderParamsBean createFromParcel(Parcel in) {
            return new OrderParamsBean(in);
        }

        @Override
        public OrderParamsBean[] newArray(int size) {
            return new OrderParamsBean[size];
        }
    };
}

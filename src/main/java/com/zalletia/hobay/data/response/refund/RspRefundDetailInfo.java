/*
 * Wraps one refund application that screens can pass on as a Parcelable. RefundApplyDetail writes
 * its fields in a fixed order, and its Parcel constructor reads them back in that same order. The
 * image list and the return shipment are written with their own Parcelable code and read back
 * through their CREATORs.
 */
package com.zalletia.hobay.data.response.refund;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.request.refund.ReqRefundInfo;

import java.util.List;

public class RspRefundDetailInfo {
    /**
     * The application itself, under the key the answer uses.
     */
    public RefundApplyDetail refundApplyDetail;

    /**
     * One refund application. status: -1 refused, 1 waiting for the seller, 2 refunded, 3 closed,
     * 4 in progress, 5 goods sent back, 6 return refused; type 1 refund only, 2 return and
     * refund; orderType 1 goods, 2 card, 3 service.
     */
    public static class RefundApplyDetail implements Parcelable {
        public long id;
        public long ordersId;
        public int orderType;
        public int type;
        public int status;
        public double amount;
        public Integer sepcial;
        public int payType;
        public long userId;
        public long sellerUserId;
        public long createTime;
        public long updateTime;
        public String applyNum;
        public Integer reason;
        public String note;
        public int refuseReason;
        public String refuseNote;
        public String process;
        public String shopName;
        public String buyerName;
        public String returnAddress;
        public List<ReqRefundInfo.RefundImageBean> refundApplyImages;
        public RspLogisticsInfo refundApplyLogistics;

        public String getShopName() {
            return shopName;
        }

        public String getBuyerName() {
            return buyerName;
        }

        /**
         * Shows "-" in place of a missing refusal note, so the view never gets null.
         */
        public String getRefuseNote() {
            return refuseNote == null ? "-" : refuseNote;
        }

        /**
         * Every read must match writeToParcel in position and kind. For example, readLong for id
         * pairs with writeLong(id), and readValue for sepcial pairs with writeValue(sepcial). A
         * change on one side only shifts every later field.
         */
        protected RefundApplyDetail(Parcel in) {
            id = in.readLong();
            ordersId = in.readLong();
            orderType = in.readInt();
            type = in.readInt();
            status = in.readInt();
            amount = in.readDouble();
            // Boxed fields go through readValue because writeValue writes a type tag first, so a
            // null sepcial or reason comes back as null and not as 0.
            sepcial = (Integer) in.readValue(Integer.class.getClassLoader());
            payType = in.readInt();
            userId = in.readLong();
            sellerUserId = in.readLong();
            createTime = in.readLong();
            updateTime = in.readLong();
            applyNum = in.readString();
            reason = (Integer) in.readValue(Integer.class.getClassLoader());
            note = in.readString();
            refuseReason = in.readInt();
            refuseNote = in.readString();
            process = in.readString();
            shopName = in.readString();
            buyerName = in.readString();
            returnAddress = in.readString();
            // Rebuilds each image with RefundImageBean.CREATOR; a null list written by
            // writeTypedList comes back as null.
            refundApplyImages = in.createTypedArrayList(ReqRefundInfo.RefundImageBean.CREATOR);
            // The class loader lets the Parcel find RspLogisticsInfo's CREATOR from the class name
            // that writeParcelable stored, and a null shipment reads back as null.
            refundApplyLogistics = in.readParcelable(RspLogisticsInfo.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeLong(ordersId);
            dest.writeInt(orderType);
            dest.writeInt(type);
            dest.writeInt(status);
            dest.writeDouble(amount);
            // writeValue keeps null apart from a number, which writeInt could not do.
            dest.writeValue(sepcial);
            dest.writeInt(payType);
            dest.writeLong(userId);
            dest.writeLong(sellerUserId);
            dest.writeLong(createTime);
            dest.writeLong(updateTime);
            dest.writeString(applyNum);
            dest.writeValue(reason);
            dest.writeString(note);
            dest.writeInt(refuseReason);
            dest.writeString(refuseNote);
            dest.writeString(process);
            dest.writeString(shopName);
            dest.writeString(buyerName);
            dest.writeString(returnAddress);
            dest.writeTypedList(refundApplyImages);
            // Writes the class name and then the object's own writeToParcel output; it stays last
            // so that the constructor reads it last.
            dest.writeParcelable(refundApplyLogistics, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcelable contract requires this static CREATOR to turn a Parcel back into
         * RefundApplyDetail.
         */
        public static final Creator<RefundApplyDetail> CREATOR = new Creator<RefundApplyDetail>() {
            @Override
            public RefundApplyDetail createFromParcel(Parcel in) {
                return new RefundApplyDetail(in);
            }

            @Override
            public RefundApplyDetail[] newArray(int size) {
                return new RefundApplyDetail[size];
            }
        };
    }
}

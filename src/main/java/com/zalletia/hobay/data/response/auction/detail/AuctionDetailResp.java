/*
 * Carries the full detail of one auction item as a Parcelable so it can be passed between Android
 * components, along with two lists of image entries. writeToParcel writes every field in one fixed
 * sequence, and the protected Parcel constructor reads them back in exactly that sequence. The
 * nested image bean follows the same pattern, and its CREATOR is what the outer constructor uses
 * to rebuild both lists. The two static CREATOR objects are how the platform turns a Parcel back
 * into objects.
 */
package com.zalletia.hobay.data.response.auction.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuctionDetailResp implements Parcelable {

    /**
     * 是否为下载微信弹出框 1：是
     */
    public int isMarch;

    /**
     * 图片二维码（base64字符串）
     */
    public String qrcodeImage;


    /**
     * Both _id and id are kept, and each is parceled as its own long.
     */
    public long _id;
    public int applerNumber;
    public String assurance;
    public long beginTime;
    public int bidCount;
    public int browserNum;
    public String checkNote;
    public int checkStatus;//审核状态 0未提交 1已提交审核中 2 审核不通过 3 审核通过
    public long createTime;
    public double currentPrice;
    public long currentTime;
    public String description;
    public long endTime;
    public String headPortrait;
    public long id;
    public String name;
    public String nickname;
    public double normalPrice;//正常销售价
    public double price;//拍品价
    public long readTime;
    public double scope;//拍品起拍价
    public double securityPayment;//保证金
    public String shopName;
    public int status;//拍品状态: 0未上架 1已上架 2已结束 3取消拍卖 4流拍
    public int timeStatus;//是否在活动时间内-1:竞拍还没开始，0:竞拍进行中，1:竞拍已结束
    public long userId;
    /**
     * Both lists hold the same nested bean type. A null list survives parceling as null, because
     * writeTypedList marks it and createTypedArrayList returns null for that mark.
     */
    public List<AuctionOlProductImagesBean> auctionOlProductDescriptionImages;
    public List<AuctionOlProductImagesBean> auctionOlProductImages;


    /**
     * Wraps a single image URL, which is parceled as one string.
     */
    public static class AuctionOlProductImagesBean implements Parcelable {

        public String imgUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUrl);
        }

        public AuctionOlProductImagesBean() {
        }

        /**
         * Reads the one string that writeToParcel wrote, so a null imgUrl comes back as null.
         */
        protected AuctionOlProductImagesBean(Parcel in) {
            this.imgUrl = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer constructor to rebuild each list element.
         */
        public static final Creator<AuctionOlProductImagesBean> CREATOR = new Creator<AuctionOlProductImagesBean>() {
            @Override
            public AuctionOlProductImagesBean createFromParcel(Parcel source) {
                return new AuctionOlProductImagesBean(source);
            }

            @Override
            public AuctionOlProductImagesBean[] newArray(int size) {
                return new AuctionOlProductImagesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes is the parcel's layout, and it differs from the declaration
        // order. For example, isMarch goes after id and qrcodeImage after price. Any added or
        // moved field must take the same position here and in the Parcel constructor.
        dest.writeLong(this._id);
        dest.writeInt(this.applerNumber);
        dest.writeString(this.assurance);
        dest.writeLong(this.beginTime);
        dest.writeInt(this.bidCount);
        dest.writeInt(this.browserNum);
        dest.writeString(this.checkNote);
        dest.writeInt(this.checkStatus);
        dest.writeLong(this.createTime);
        dest.writeDouble(this.currentPrice);
        dest.writeLong(this.currentTime);
        dest.writeString(this.description);
        dest.writeLong(this.endTime);
        dest.writeString(this.headPortrait);
        dest.writeLong(this.id);
        dest.writeInt(this.isMarch);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeDouble(this.normalPrice);
        dest.writeDouble(this.price);
        dest.writeString(this.qrcodeImage);
        dest.writeLong(this.readTime);
        dest.writeDouble(this.scope);
        dest.writeDouble(this.securityPayment);
        dest.writeString(this.shopName);
        dest.writeInt(this.status);
        dest.writeInt(this.timeStatus);
        dest.writeLong(this.userId);
        // The description images are written before the product images, and the reads follow the
        // same order.
        dest.writeTypedList(this.auctionOlProductDescriptionImages);
        dest.writeTypedList(this.auctionOlProductImages);
    }

    public AuctionDetailResp() {
    }

    /**
     * Reads are positional with no field tags. If a type or the order differs from writeToParcel,
     * every later value is read from the wrong bytes.
     */
    protected AuctionDetailResp(Parcel in) {
        this._id = in.readLong();
        this.applerNumber = in.readInt();
        this.assurance = in.readString();
        this.beginTime = in.readLong();
        this.bidCount = in.readInt();
        this.browserNum = in.readInt();
        this.checkNote = in.readString();
        this.checkStatus = in.readInt();
        this.createTime = in.readLong();
        this.currentPrice = in.readDouble();
        this.currentTime = in.readLong();
        this.description = in.readString();
        this.endTime = in.readLong();
        this.headPortrait = in.readString();
        this.id = in.readLong();
        this.isMarch = in.readInt();
        this.name = in.readString();
        this.nickname = in.readString();
        this.normalPrice = in.readDouble();
        this.price = in.readDouble();
        this.qrcodeImage = in.readString();
        this.readTime = in.readLong();
        this.scope = in.readDouble();
        this.securityPayment = in.readDouble();
        this.shopName = in.readString();
        this.status = in.readInt();
        this.timeStatus = in.readInt();
        this.userId = in.readLong();
        this.auctionOlProductDescriptionImages = in.createTypedArrayList(AuctionOlProductImagesBean.CREATOR);
        this.auctionOlProductImages = in.createTypedArrayList(AuctionOlProductImagesBean.CREATOR);
    }

    /**
     * Rebuilds an instance through the Parcel constructor, and allocates typed arrays for the
     * platform when it unparcels arrays.
     */
    public static final Parcelable.Creator<AuctionDetailResp> CREATOR = new Parcelable.Creator<AuctionDetailResp>() {
        @Override
        public AuctionDetailResp createFromParcel(Parcel source) {
            return new AuctionDetailResp(source);
        }

        @Override
        public AuctionDetailResp[] newArray(int size) {
            return new AuctionDetailResp[size];
        }
    };
}

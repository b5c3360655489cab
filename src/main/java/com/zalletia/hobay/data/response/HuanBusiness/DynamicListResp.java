package com.zalletia.hobay.data.response.HuanBusiness;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of the friend circle: the posts, each with its likes and first comments.
 */
public class DynamicListResp {
    public List<DynamicDetaiListBean> dynamicDetaiList;

    public static class DynamicDetaiListBean {
        public DynamicVoBean dynamicVo;
        public List<LikesBean> likes;
        public List<MessageVoBean> messageVo;
        /**
         * All comments the post has (messageVo holds the first few).
         */
        public int messageLeft;
        /**
         * 1 when I like the post.
         */
        public int isLike;

        /**
         * The post: author, text, tag (1 new goods, 2 purchase, 3 market), my relation to the author
         * (tag icons' code), pictures; isDelete 1 when I may delete it.
         */
        public static class DynamicVoBean {
            public long id;
            public long userId;
            public String nickname;
            public String headPortrait;
            public String company;
            public String position;
            public String content;
            public long createTime;
            public int dynamicTag;
            public int dynamicCircleType;
            public int isDelete;
            public List<PictureListBean> pictureList;
        }

        public static class LikesBean {
            public long userId;
            public String nickname;

            public LikesBean() {
            }

            public LikesBean(String nickname, long userId) {
                this.nickname = nickname;
                this.userId = userId;
            }

            /**
             * The same user's like (updateLikes removes mine by it).
             */
            @Override
            public boolean equals(Object o) {
                return o instanceof LikesBean && ((LikesBean) o).userId == userId;
            }

            @Override
            public int hashCode() {
                return Long.hashCode(userId);
            }
        }

        /**
         * A comment; replyUserId -1 when it answers the post itself, delete 1 when it is mine.
         */
        public static class MessageVoBean {
            public long messageId;
            public long userId;
            public String nickename;
            public String headPortrait;
            public String content;
            public long replyUserId;
            public String replyNickname;
            public long date;
            public int delete;
        }

        /**
         * A picture, or the picture of goods (productId not 0) with their price.
         */
        public static class PictureListBean implements Parcelable {
            public String pictureUrl;
            public long productId;
            public String productType;
            public Double distancePrice;

            public PictureListBean() {
            }

            protected PictureListBean(Parcel in) {
                pictureUrl = in.readString();
                productId = in.readLong();
                productType = in.readString();
                distancePrice = (Double) in.readValue(Double.class.getClassLoader());
            }

            public Double getDistancePrice() {
                return distancePrice;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pictureUrl);
                dest.writeLong(productId);
                dest.writeString(productType);
                dest.writeValue(distancePrice);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PictureListBean> CREATOR = new Creator<PictureListBean>() {
                @Override
                public PictureListBean createFromParcel(Parcel in) {
                    return new PictureListBean(in);
                }

                @Override
                public PictureListBean[] newArray(int size) {
                    return new PictureListBean[size];
                }
            };
        }
    }
}

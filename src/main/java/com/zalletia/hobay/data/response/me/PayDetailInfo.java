package com.zalletia.hobay.data.response.me;

/**
 * One entry of the wallet: walletDetail is the entry itself.
 */
public class PayDetailInfo {
    public WallDetail walletDetail;

    /**
     * An entry of a wallet: the change (positive is income), the balance after it, when, its type
     * and business type, a note and the order it belongs to.
     */
    public static class WallDetail {
        public Double changes;
        public double result;
        public Long createTime;
        public int type;
        public int bizType;
        public String note;
        public OrderBean order;

        /**
         * The key of the entry's type among the type titles: the business type in the storage
         * wallet (infoType), the type otherwise.
         */
        public String getType(boolean infoType) {
            return String.valueOf(infoType ? bizType : type);
        }
    }

    public static class OrderBean {
        public String orderNum;
        public int payType;
    }
}

/*
 * Wraps any custom chat message payload with a numeric type code. The codes are private, so
 * callers build typed wrappers only through the static factories. Each factory fixes the code and
 * the data class together, so they cannot be mismatched.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

import java.util.List;

/**
 * The JSON of a custom chat message: its type and its data.
 */
public class CustomMsgTypeBean<T> {
    private static final int TYPE_PRODUCT = 1;//商品
    private static final int TYPE_TRANSFER = 2;//转账
    private static final int TYPE_HONG_BAO = 3;//红包
    private static final int TYPE_HONG_BAO_RECEIVED = 4;//红包领取记录
    private static final int TYPE_TRANSFER_RECEIVED = 5;//转账领取记录
    private static final int TYPE_TRANSFER_RETURNED = 6;//转账退回记录
    private static final int TYPE_PRODUCT_FREIGHT = 7;//运费

    /**
     * Written directly only when the object is built by the no-argument constructor, which leaves
     * type 0 and data null.
     */
    public int type;
    public T data;

    public CustomMsgTypeBean() {
    }

    /**
     * Private, so the code and data are paired only by the factories below.
     */
    private CustomMsgTypeBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public static CustomMsgTypeBean<MsgProductDataBean> product(MsgProductDataBean data) {
        return new CustomMsgTypeBean<>(TYPE_PRODUCT, data);
    }

    public static CustomMsgTypeBean<MsgTransferBean> transfer(MsgTransferBean data) {
        return new CustomMsgTypeBean<>(TYPE_TRANSFER, data);
    }

    public static CustomMsgTypeBean<MsgHongBaoBean> hongBao(MsgHongBaoBean data) {
        return new CustomMsgTypeBean<>(TYPE_HONG_BAO, data);
    }

    public static CustomMsgTypeBean<MsgHongBaoReceivedBean> hongBaoReceived(MsgHongBaoReceivedBean data) {
        return new CustomMsgTypeBean<>(TYPE_HONG_BAO_RECEIVED, data);
    }

    public static CustomMsgTypeBean<MsgTransferReceivedBean> transferReceived(MsgTransferReceivedBean data) {
        return new CustomMsgTypeBean<>(TYPE_TRANSFER_RECEIVED, data);
    }

    public static CustomMsgTypeBean<MsgTransferReturnedBean> transferReturn(MsgTransferReturnedBean data) {
        return new CustomMsgTypeBean<>(TYPE_TRANSFER_RETURNED, data);
    }

    /**
     * The freight message carries a list of product lines rather than one product, with code 7.
     */
    public static CustomMsgTypeBean<List<MsgProductDataBean>> productFreight(List<MsgProductDataBean> data) {
        return new CustomMsgTypeBean<>(TYPE_PRODUCT_FREIGHT, data);
    }
}

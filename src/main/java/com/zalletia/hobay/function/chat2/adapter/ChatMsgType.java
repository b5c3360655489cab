package com.zalletia.hobay.function.chat2.adapter;

/**
 * The view types of the chat list: the load-more row, each message kind sent (TO_) and received
 * (FROM_), the notices and the floating product card.
 */
public enum ChatMsgType {
    LOAD_MORE, TO_TEXT, FROM_TEXT, TO_IMG, FROM_IMG, TO_VOICE, FROM_VOICE, TO_PRODUCT, FROM_PRODUCT,
    TO_TRANSFER, FROM_TRANSFER, TO_HONG_BAO, FROM_HONG_BAO, FLOAT_PRODUCT, HONG_BAO_RECEIVED,
    TRANSFER_RECEIVED, TRANSFER_RETURNED, TO_PRODUCT_FREIGHT, FROM_PRODUCT_FREIGHT, UN_KNOW;

    /** The view type's number. */
    public final int value = ordinal();

    public int value() {
        return value;
    }

    public int type() {
        return value;
    }

    public int getType() {
        return value;
    }
}

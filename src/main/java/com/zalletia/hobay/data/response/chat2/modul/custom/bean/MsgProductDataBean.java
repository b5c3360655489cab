package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

/**
 * The data of a product card (or of one line of a freight card): the product's id, picture, name,
 * price, type and count.
 */
public class MsgProductDataBean {
    public long cid;
    public String cIcon;
    public String cName;
    public double cPrice;
    public String productType;
    public int cCount;
}

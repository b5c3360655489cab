package com.zalletia.hobay.data.response.selfinfo;

/**
 * The user's shop: its owner, name, logo, introduction, address and contact phone.
 */
public class StoreInformation {
    public long id;
    public long userId;
    public String shopName;
    public String shopLogo;
    public String introduction;
    public String address;
    public String phone;
}

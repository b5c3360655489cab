package com.zalletia.hobay.data.response.client;

/**
 * A client as read and saved (also what the card recognition fills); status 1 on a client who is
 * not activated: another user has invited the phone.
 */
public class ClientInfoResp {
    public long id;
    public String name;
    public String phone;
    public String company;
    public String position;
    public String province;
    public String city;
    public String area;
    public String detailedAddress;
    public String headImage;
    public Integer partnerStatus;
    public int status;
    public Long createTime;
}

package com.zalletia.hobay.data.response.client;

/**
 * One row of my clients: partnerStatus 1 activated, -1 not activated, -2 incomplete.
 */
public class ClientResp {
    public long id;
    public String name;
    public String phone;
    public String headImage;
    public int partnerStatus;
}

package com.zalletia.hobay.data.response.card.shippingaddress;

/**
 * One shipping address: who receives, the phone and where.
 */
public class DefaultAddressResponse {
    public long id;
    public String name;
    public String phone;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String detailAddress;
}

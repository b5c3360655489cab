package com.zalletia.hobay.data.response.card.shippingaddress;

/**
 * The user's default shipping address, if he has one (receivingaddress); or, asked for by id, one
 * shipping address: who receives, the phone and where.
 */
public class DefaultAddressResponse {
    public AddressResponse receivingaddress;
    public long id;
    public String name;
    public String phone;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String detailAddress;
}

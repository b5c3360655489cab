/*
 * Holds one shipping address, Serializable so it can travel in an Intent or Bundle. dealwith
 * copies the server's phone and detailAddress into the telephone and addressDetails fields.
 */
package com.zalletia.hobay.data.response.card.shippingaddress;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressResponse implements Serializable {

    public long _id;
    public long id;

    public long areaId;
    public String areaName;
    /**
     * The JSON key "default" is a Java keyword, so Gson maps it onto isDefault.
     */
    @SerializedName("default")
    public boolean isDefault;
    public long defaultAddress;
    public String name;
    public String phone;
    public long provinceId;
    public String provinceName;
    public long userId;
    public String zipcode;
    public long cityId;
    public String cityName;

    public String telephone;

    /**
     * 这里为地址
     */
    public String addressDetails;

    public String detailAddress;

    /**
     * Copies the two references once, so it must run after the server fields are filled. Later
     * edits to phone or detailAddress are not reflected in the copies.
     */
    public void dealwith() {
        telephone = phone;
        addressDetails = detailAddress;
    }
}

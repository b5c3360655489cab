package com.zalletia.hobay.data.response.card.shippingaddress;

/**
 * The user's default shipping address, if he has one.
 */
public class DefaultAddressResponse {
    public AddressResponse receivingaddress;
}

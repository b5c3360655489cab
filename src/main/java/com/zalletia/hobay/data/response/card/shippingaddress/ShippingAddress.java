package com.zalletia.hobay.data.response.card.shippingaddress;

import java.util.List;

/**
 * The user's shipping addresses, or his shop's return addresses.
 */
public class ShippingAddress {
    public List<AddressResponse> receivingaddressList;
    public List<AddressResponse> ReturnAddressList;
}

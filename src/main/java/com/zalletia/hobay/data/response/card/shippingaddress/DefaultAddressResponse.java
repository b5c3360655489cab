package com.zalletia.hobay.data.response.card.shippingaddress;

public class DefaultAddressResponse {
}

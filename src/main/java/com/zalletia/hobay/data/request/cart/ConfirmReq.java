package com.zalletia.hobay.data.request.cart;

public class ConfirmReq {
}

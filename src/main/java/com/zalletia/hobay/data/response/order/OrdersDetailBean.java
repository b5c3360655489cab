package com.zalletia.hobay.data.response.order;

public class OrdersDetailBean {
}

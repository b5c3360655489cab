package com.zalletia.hobay.data.response.chat2;

/**
 * A red packet just opened: the amount received and its kind (category: the pay type).
 */
public class RspHongBaoReceiveInfo {
    public double amount;
    public int category;
}

package com.zalletia.hobay.data.response.zero;

/**
 * A product that can be bargained down to 0; secretId is set once the user has taken it.
 */
public class RspHanggleListProduct {
    public long id;
    public String secretId;
    public String imgUrl;
    public String title;
    public double price;
}

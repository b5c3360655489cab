package com.zalletia.hobay.data.request.partner;

/**
 * A signature of the partner contract: the address of the uploaded signature picture and the
 * kind of signing (1 the contract).
 */
public class SignReq {
    public String imgUrl;
    public int type;

    public SignReq(String imgUrl, int type) {
        this.imgUrl = imgUrl;
        this.type = type;
    }
}

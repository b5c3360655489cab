package com.zalletia.hobay.data.request.account;

/**
 * Binds a third-party account (type "WEIXIN", "QQ") by its union id to the logged-in user.
 */
public class BindReq {
    public String type;
    public String uuid;

    public BindReq(String type, String uuid) {
        this.type = type;
        this.uuid = uuid;
    }
}

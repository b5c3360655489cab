package com.zalletia.hobay.data.response.login;

import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.response.user.RspUserInfo;

/**
 * What a login (and the user query) answers: the user's fields at the top, the token, the IM
 * signature, whether the user has set a pay password, the user and the user's shop.
 */
public class RspLoginResponse {
    public String token;
    public long userId;
    public String phone;
    public String nickname;
    public String usersig;//IM 签名
    public RspUserInfo user;
    public StoreInformation storeinformation;
    public int storeInformationType;//0 没有店铺, 1 有店铺
    public boolean hasPayPassword;//是否已设置支付密码

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }
}

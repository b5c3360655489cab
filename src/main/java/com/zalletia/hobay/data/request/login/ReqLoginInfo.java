package com.zalletia.hobay.data.request.login;

/**
 * A login by phone and password.
 */
public class ReqLoginInfo {
    public String phone;
    public String password;

    public ReqLoginInfo(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}

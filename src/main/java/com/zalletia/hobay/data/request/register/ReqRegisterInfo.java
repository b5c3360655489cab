package com.zalletia.hobay.data.request.register;

/**
 * A registration as the register page posts it: the phone and the password chosen.
 */
public class ReqRegisterInfo {
    public String phone;
    public String password;

    public ReqRegisterInfo(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}

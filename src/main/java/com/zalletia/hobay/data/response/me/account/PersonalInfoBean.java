package com.zalletia.hobay.data.response.me.account;

/**
 * The certified personal information of the user.
 */
public class PersonalInfoBean {
    public String companyName;
}

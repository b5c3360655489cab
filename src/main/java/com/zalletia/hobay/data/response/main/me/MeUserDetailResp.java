package com.zalletia.hobay.data.response.main.me;

/**
 * The logged-in user's card: who and where.
 */
public class MeUserDetailResp {
    public String headImage;
    public String nickName;
    public String position;//职位
    public String companyName;
    public String phone;
    public String surname;//姓
    public String city;
    public String province;
}

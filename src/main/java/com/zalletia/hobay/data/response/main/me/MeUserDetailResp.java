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
    public String area;
    public String address;//企业详细地址
    public int companyStatus;//企业认证 2 已认证
    public int personalStatus;//个人认证 2 已认证
    public int creditGrade;//信用等级 1-5
    public int gradeType;//会员等级 1-5
    public int partnerStatus = -1;//合伙人状态，-1 不是合伙人
}

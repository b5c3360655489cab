/*
 * Holds a shop's company registration details as plain string fields, with no logic; the dates are
 * kept as text.
 */
package com.zalletia.hobay.data.response.shop;

public class RspShopIntroAuthInfo {
    public long id;
    public String bussinessDate;
    public String bussinessScope;
    public String companyType;
    public String establishmentTime;//成立时间
    public String legalPerson;//法定代表人/负责人姓名
    public String name;//企业全称
    public String registrationAddress;
    public String registrationAuthority;
    public String registrationCode;
}

package com.zalletia.hobay.data.response.credit;

/**
 * The user's credit: the barter credit granted, its ceiling and the ratings behind it.
 */
public class RspCreditInfo {
    public Double creditLimit;//信用额度
    public double maxCredit;//最高额度
    public double autoCredit;//系统评估额度
    public Double creditScore;//信誉分
    public Integer creditGrade;//信誉等级
    public Integer productLevel;//产品评级
    public Long assessmentTime;//评估时间
}

package com.zalletia.hobay.data.response.wallet;

/**
 * The pay rates of the user's member grade against the basic grade: the barter-credit (CBP) rate
 * and the service-charge (commission) rate, as fractions (0.02 for 2%).
 */
public class GradeInfoResp {
    public int gradeId;
    public String currentGradeName;
    public String basicsGradeName;
    public double basicsCbpRatio;
    public double basicsCommissionRatio;
    public double currentCbpRatio;
    public double currentCommissionRatio;
    public double myCbpRatio;
    public double myCommissionRatio;
}

package com.zalletia.hobay.data.response.staff;

/**
 * The employee's wages in CBP this month (shareWallet/getMyWages): what is left of the monthly
 * quota, the quota and the share of a payment it covers.
 */
public class RspMyWagePersonal {
    public MyWages myWages;

    public static class MyWages {
        public double totalAvailable;
        public double shareLimit;
        public double ratio;
    }
}

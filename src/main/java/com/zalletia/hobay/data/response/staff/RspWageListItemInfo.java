package com.zalletia.hobay.data.response.staff;

public class RspWageListItemInfo {
    public static class WageListItemInfo {
    }

    /**
     * A welfare the employee's company sent him: the amount in CBP, the note, when.
     */
    public static class WealListItemInfo {
        public RspMyWeal.SendUserBean sendUser;
        public double cbp;
        public String note;
        public long createTime;
    }
}

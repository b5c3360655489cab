package com.zalletia.hobay.data.response.staff;

public class RspWageListItemInfo {
    public static class WageListItemInfo {
    }

    public static class WealListItemInfo {
    }
}

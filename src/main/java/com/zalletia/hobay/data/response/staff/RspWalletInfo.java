package com.zalletia.hobay.data.response.staff;

/**
 * The user's wallet: the barter credit (CBP) he can spend.
 */
public class RspWalletInfo {
    public UserwalletBean userwallet;

    public static class UserwalletBean {
        public double cbpAvailable;
    }
}

/*
 * Holds the wallet response as one nested bean whose getters return its two balances unchanged.
 * Nothing initializes userwallet, so it stays null until something assigns it.
 */
package com.zalletia.hobay.data.response.staff;

/**
 * The user's wallet (user/getWallet): cash and available CBP.
 */
public class RspWalletInfo {
    public UserwalletBean userwallet;

    public static class UserwalletBean {
        public double cash;
        public double cbpAvailable;

        public double getCash() {
            return cash;
        }

        public double getCbpAvailable() {
            return cbpAvailable;
        }
    }
}

package com.zalletia.hobay.data.response.wallet;

/**
 * The part of the user's barter credit that is frozen.
 */
public class UserFreeze {
    public double freezeAmount;

    public boolean isFreeze() {
        return freezeAmount > 0;
    }
}

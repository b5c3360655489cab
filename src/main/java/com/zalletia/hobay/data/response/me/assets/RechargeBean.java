package com.zalletia.hobay.data.response.me.assets;

/**
 * An amount the user typed and the gift the server gives for it.
 */
public class RechargeBean {
    public double payAmount;
    public double give;

    public RechargeBean(double payAmount, double give) {
        this.payAmount = payAmount;
        this.give = give;
    }
}

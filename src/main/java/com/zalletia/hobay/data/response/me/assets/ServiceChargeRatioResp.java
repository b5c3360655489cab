package com.zalletia.hobay.data.response.me.assets;

/**
 * A tier of the service-charge recharge: amounts from min up to but not including max (none
 * above) get give as the gift ratio.
 */
public class ServiceChargeRatioResp {
    public double min;
    public Double max;
    public double give;
}

package com.zalletia.hobay.data.response.main.home;

/**
 * 服务
 */

public class ServiceResponse {
    public String icon;
    public String linkUrl;
    public String id;
    public String name;
    /**
     * 类型 0=资质认证 1=物流仓储 2=设施维护 3=供应链 4=品商 5=融资 6=装修设计 7=B2B卖场 8=非遗文创迎财神
     */
    public int type;
    /**
     * 是否新
     */
    public boolean isNew;
    /**
     * Stays -1 unless it is assigned. iconRes, by contrast, stays 0.
     */
    public int stringRes = -1;
    public int iconRes;
}

package com.zalletia.hobay.data.response;

import com.zalletia.hobay.config.AppConfig;

/**
 * Holds the environment settings of the running build once Environmental has made them.
 */
public class DynamicEnvironmentalBean {
    private static AppConfig config;
    private static final DynamicEnvironmentalBean instance = new DynamicEnvironmentalBean();

    public boolean supermarketEnabled = true;//超市是否开放
    public boolean swapEnabled = true;//置换是否开放
    public boolean marketEnabled = true;//首页商超是否显示
    public boolean cashEnabled = true;//现金商品是否开放
    public boolean recommendEnabled = true;//首页推荐商品是否显示
    public String partnerInfoTitle = "焕商信息";//合伙人信息页的标题
    public String partnerTitle = "成为焕商";//申请成为合伙人页的标题
    public boolean hideCash = false;//发布商品时的现金商品开关
    public boolean cashProductEnabled = true;//是否支持发布现金商品
    public boolean superMoneyEnabled = true;//是否开放超市资产
    public boolean cashCartEnabled = true;//购物车是否有现金商品页
    public boolean hideDishonesty = false;//消息页是否隐藏失信公示
    public boolean checkIfLocation = false;//发布商品前是否要先定位

    /**
     * The feature switches of the running build.
     */
    public static DynamicEnvironmentalBean getInstance() {
        return instance;
    }

    public static void init(AppConfig appConfig) {
        config = appConfig;
    }
}

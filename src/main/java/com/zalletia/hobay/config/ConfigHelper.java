package com.zalletia.hobay.config;

/**
 * The keys of one flavour's outside services: WeChat, Weibo and QQ for share and login, and the IM
 * app ids for the release and the test servers.
 */
public class ConfigHelper {
    public final String weChatAppId;
    public final String weChatAppSecret;
    public final String weiboAppKey;
    public final String weiboAppSecret;
    public final String weiboRedirectUrl;
    public final String qqAppId;
    public final String qqAppKey;
    public final int appId;
    public final int testAppId;

    public ConfigHelper(String weChatAppId, String weChatAppSecret, String weiboAppKey, String weiboAppSecret,
                        String weiboRedirectUrl, String qqAppId, String qqAppKey, int appId, int testAppId) {
        this.weChatAppId = weChatAppId;
        this.weChatAppSecret = weChatAppSecret;
        this.weiboAppKey = weiboAppKey;
        this.weiboAppSecret = weiboAppSecret;
        this.weiboRedirectUrl = weiboRedirectUrl;
        this.qqAppId = qqAppId;
        this.qqAppKey = qqAppKey;
        this.appId = appId;
        this.testAppId = testAppId;
    }
}

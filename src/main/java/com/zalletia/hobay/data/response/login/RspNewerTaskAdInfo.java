package com.zalletia.hobay.data.response.login;

/**
 * The ad above the newcomer's tasks: its picture and where a tap leads (type, content, link, source).
 */
public class RspNewerTaskAdInfo {
    public String imageUrl;
    public Integer type;
    public String content;
    public String linkUrl;
    public Long sourceId;
}

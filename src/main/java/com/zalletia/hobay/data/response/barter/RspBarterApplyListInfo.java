package com.zalletia.hobay.data.response.barter;

/**
 * An open application to join a barter group, as its owner's list shows it.
 */
public class RspBarterApplyListInfo {
    public long applyId;
    public long userId;
    public String headPortrait;
    public String companyName;
    public Long applyTime;
}

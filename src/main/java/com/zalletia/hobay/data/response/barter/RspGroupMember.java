package com.zalletia.hobay.data.response.barter;

/**
 * A member of a barter group. status 1: the one who looks is a member himself; head 1: this member
 * leads the group; type 1: the group is over. Any of them lets the looker chat with the member.
 */
public class RspGroupMember {
    private long userId;
    private String headPortrait;
    private String nickname;
    private String companyName;
    private int status;
    private int head;
    private int type;

    public long getUserId() {
        return userId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getStatus() {
        return status;
    }

    public int getHead() {
        return head;
    }

    public int getType() {
        return type;
    }
}

package com.zalletia.hobay.data.request.business;

/**
 * A friend request sent to me (userRelation/newFriends): who asks, with the greeting.
 */
public class NewFriendReq {
    public long userId;
    public String nickname;
    public String headPortrait;
    public String company;
    public String position;
    public String content;
}

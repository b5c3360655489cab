package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * A person found by phone-book or keyword search: lable is the relation's tag icons, status what
 * may be done (1 waiting, 2 added, 3 refused, 4 add, 5 invite: not a user yet).
 */
public class FriendSearchResp {
    public long userId;
    public String nickname;
    public String headPortrait;
    public String company;
    public String position;
    public String phone;
    public int lable;
    public int status;
}

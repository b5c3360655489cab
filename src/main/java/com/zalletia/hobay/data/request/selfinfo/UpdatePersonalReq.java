package com.zalletia.hobay.data.request.selfinfo;

/**
 * A change to the user's own information: the nickname, the picture; what is null stays.
 */
public class UpdatePersonalReq {
    public String nickname;
    public String headPortrait;
}

package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * The user an account search found, with where a friend request stands (0, 3, 5 none / refused /
 * deleted: add; 1 waiting; 2 friends; 4 he asked me).
 */
public class UserSerachResp {
    public long userId;
    public String nickname;
    public String avatar;
    public String company;
    public String position;
    public int applyStatus;
}

package com.zalletia.hobay.data.response.chat;

/**
 * A chat partner's nickname and head portrait (user/getNicknameAndHeadportrait).
 */
public class ChatUserInfo {
    public long userId;
    public String nickname;
    public String headPortrait;
}

package com.zalletia.hobay.data.response.chat;

public class ChatUserInfo {
}

package com.zalletia.hobay.data.response.chat2;

public class ReqChatTransfer {
}

package com.zalletia.hobay.data.request.barter;

public class ReqSendedComment {
}

package com.zalletia.hobay.data.response.credit;

public class RspCreditTaskInfo {
}

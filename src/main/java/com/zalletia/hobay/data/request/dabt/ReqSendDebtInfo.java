package com.zalletia.hobay.data.request.dabt;

public class ReqSendDebtInfo {
}

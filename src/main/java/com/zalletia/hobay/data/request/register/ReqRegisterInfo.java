package com.zalletia.hobay.data.request.register;

public class ReqRegisterInfo {
}

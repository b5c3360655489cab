package com.zalletia.hobay.data.request.credit;

public class ReqAuthOtherInfo {
}

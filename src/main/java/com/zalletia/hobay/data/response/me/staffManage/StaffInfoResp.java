package com.zalletia.hobay.data.response.me.staffManage;

public class StaffInfoResp {
}

package com.zalletia.hobay.data.response.taskcenter;

public class FinishTaskResp {
}

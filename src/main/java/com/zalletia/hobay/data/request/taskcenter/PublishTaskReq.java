package com.zalletia.hobay.data.request.taskcenter;

public class PublishTaskReq {
}

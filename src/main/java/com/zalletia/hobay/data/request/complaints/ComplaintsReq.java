package com.zalletia.hobay.data.request.complaints;

public class ComplaintsReq {
}

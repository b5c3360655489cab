package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

public class MsgTransferReturnedBean {
}

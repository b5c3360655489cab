package com.zalletia.hobay.data.response.selfinfo;

public class StoreInformation {
}

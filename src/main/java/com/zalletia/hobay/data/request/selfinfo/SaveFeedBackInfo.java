package com.zalletia.hobay.data.request.selfinfo;

public class SaveFeedBackInfo {
}

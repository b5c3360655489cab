package com.zalletia.hobay.data.response.me;

public class PayDetailInfo {
    public static class WallDetail {
    }
}

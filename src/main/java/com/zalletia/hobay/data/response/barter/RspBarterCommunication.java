package com.zalletia.hobay.data.response.barter;

public class RspBarterCommunication {
    public static class CategoryBean {
    }
}

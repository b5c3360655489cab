package com.zalletia.hobay.data.response.HuanBusiness;

public class DynamicListResp {
    public static class DynamicDetaiListBean {
    }
}

package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.main.home.SwapResp;

import java.util.List;

/**
 * Answer of the hot swap query: {"queryAppSwapHot": {"totalPage": ..., "recordList": [...]}}.
 */
public class SwapProduct {
    public SwapPage queryAppSwapHot;

    public static class SwapPage {
        public int totalPage;
        public List<SwapResp> recordList;
    }
}

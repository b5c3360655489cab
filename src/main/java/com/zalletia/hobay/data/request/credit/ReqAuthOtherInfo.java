package com.zalletia.hobay.data.request.credit;

import java.util.List;

/**
 * The pictures of other qualifications sent for review.
 */
public class ReqAuthOtherInfo {
    public List<String> urls;

    public ReqAuthOtherInfo(List<String> urls) {
        this.urls = urls;
    }
}

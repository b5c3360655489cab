package com.zalletia.hobay.data.request.complaints;

/**
 * A complaint about goods: who complains about what, why, and how far it is handled (status 1
 * handled).
 */
public class ComplaintsReq {
    public long id;
    public long productId;
    public String productName;
    public String reason;
    public String content;
    public int status;
    public Long createTime;
}

package com.zalletia.hobay.data.response.me;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

/**
 * A company the user belonged to, and from when to when.
 */
public class SimpleHistoryInfo {
    public ReqCompanyInfo company;
    public long entryTime;
    public long leaveTime;
}

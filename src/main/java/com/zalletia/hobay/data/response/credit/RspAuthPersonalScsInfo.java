package com.zalletia.hobay.data.response.credit;

/**
 * The user's personal certification: status 0 none, 1 under review, 2 passed, -1 refused.
 */
public class RspAuthPersonalScsInfo {
    public int status;
}

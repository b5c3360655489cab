package com.zalletia.hobay.data.response.buassociataion;

/**
 * A business association the user's company has joined or applied to: status 0 applied, 1
 * joined, -1 refused.
 */
public class RspJoinInfo {
    public long id;
    public String associationName;
    public int status;
}

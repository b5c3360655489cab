package com.zalletia.hobay.data.response.association;

/**
 * The company's certification: status 0 none, 1 under review, 2 passed, -1 refused.
 */
public class EnterpriseCertification {
    public Integer status;
    public String companyName;
}

package com.zalletia.hobay.data.response.user;

/**
 * A face verification begun: the token the verifying SDK takes and the id its result is asked
 * for by.
 */
public class VerifyToken {
    public String verifyToken;
    public String bizId;
}

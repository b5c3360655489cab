package com.zalletia.hobay.data.response.client;

/**
 * The outcome of a contacts import: how many clients were saved and how many were refused.
 */
public class ContactSucResp {
    public int successNum;
    public int failNum;
}

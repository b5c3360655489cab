package com.zalletia.hobay.data.request.contact;

import com.zalletia.hobay.data.response.client.ClientInfoResp;

import java.util.List;

/**
 * The clients of a contacts import (name and phone each).
 */
public class ContactReq {
    public List<ClientInfoResp> coruscateCustomer;
}

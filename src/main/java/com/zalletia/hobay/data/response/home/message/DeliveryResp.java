package com.zalletia.hobay.data.response.home.message;

import com.zalletia.hobay.data.source.MessageBean;

/**
 * A row of the user's message pages (message/queryPageByUserId).
 */
public class DeliveryResp extends MessageBean {
}

// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the WeChat app's answer to a payment.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
}

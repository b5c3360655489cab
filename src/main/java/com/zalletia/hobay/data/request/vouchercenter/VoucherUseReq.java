package com.zalletia.hobay.data.request.vouchercenter;

import java.util.List;

/**
 * The products to look up, by id.
 */
public class VoucherUseReq {
    public List<Long> ids;
    public Double lat;
    public Double lon;
}

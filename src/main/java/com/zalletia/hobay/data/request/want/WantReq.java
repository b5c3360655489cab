package com.zalletia.hobay.data.request.want;

import java.util.List;

/**
 * The categories of goods the user wants, by id.
 */
public class WantReq {
    public List<Long> tagIds;
}

package com.zalletia.hobay.data.response.search;

import java.util.List;

/**
 * One page of a paged query.
 */
public class RspSearchInfo<T> {
    public List<T> result;
    public List<T> recordList;
    public int totalCount;//总条数
}

package com.zalletia.hobay.data.response.search;

import java.util.List;

/**
 * One page of a search, with the parameters the search ran with (filters, tags, help text).
 */
public class RspSearchInfo2<T, P, E> {
    public List<T> result;
    public P params;
    public int totalCount;//总条数
}

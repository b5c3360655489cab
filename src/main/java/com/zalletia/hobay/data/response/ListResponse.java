package com.zalletia.hobay.data.response;

import java.util.List;

/**
 * The "results" object of the answers that carry a plain list.
 */
public class ListResponse<T> {
    public List<T> list;
}

package com.zalletia.hobay.data.response.credit;

import java.util.List;

/**
 * The addresses of uploaded pictures, in the order they were sent.
 */
public class RspFilePathList {
    public List<String> path;
}

package com.zalletia.hobay.data.response.taskcenter;

/**
 * The product a share task asks to share.
 */
public class MinProductResp {
    public long id;
    public String title;
    public String description;
    public String imgUrl;
}

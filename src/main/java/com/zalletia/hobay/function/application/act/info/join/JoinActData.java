package com.zalletia.hobay.function.application.act.info.join;

import com.zalletia.hobay.data.request.act.JoinActRequest;

/**
 * What the sign-up form shows of the activity, with the request it fills in.
 */
public class JoinActData {
    public String imageUrl;
    public String title;
    public int joinedCount;//已报名人数
    public int maxCount;//名额上限，0为不限
    public JoinActRequest request;
}

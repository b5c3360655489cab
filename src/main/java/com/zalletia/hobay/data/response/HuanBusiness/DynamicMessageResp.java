package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * A like or comment on one of my posts (dynamicId): who, what he wrote (none for a like), when;
 * isDelete 2 when the comment was deleted since.
 */
public class DynamicMessageResp {
    public long dynamicId;
    public String nickname;
    public String headPortrait;
    public String content;
    public long createTime;
    public int isDelete;
}

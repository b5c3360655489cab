package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCommunicationAdapter;

import java.util.List;

/**
 * The comment row of a floor: its first comments and how many it has in all.
 */
public class BarterCommentBean implements MultiItemEntity {
    public final List<CommentBean> comments;
    public final long mTotalCommentNum;
    public final RspBarterCommunication mParentBean;

    public BarterCommentBean(List<CommentBean> comments, long totalCommentNum, RspBarterCommunication parentBean) {
        this.comments = comments;
        mTotalCommentNum = totalCommentNum;
        mParentBean = parentBean;
    }

    @Override
    public int getItemType() {
        return BarterCommunicationAdapter.TYPE_COMMENT;
    }
}

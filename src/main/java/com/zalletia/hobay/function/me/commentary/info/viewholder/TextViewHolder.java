/*
 * Fills the heading row above the replies with their count formatted into the all_commentary
 * string; a null reply list counts as 0.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;

/**
 * The line above a review's replies, with their count.
 */
public class TextViewHolder extends BaseViewHolder2<CommentaryDetailResp> {
    @BindView(R.id.tv_all_commentary)
    TextView mTvAllCommentary;

    public TextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(CommentaryDetailResp data, int position) {
        int count = data.evaluationDetailParams == null ? 0 : data.evaluationDetailParams.size();
        mTvAllCommentary.setText(mTvAllCommentary.getContext().getString(R.string.all_commentary, count));
    }
}

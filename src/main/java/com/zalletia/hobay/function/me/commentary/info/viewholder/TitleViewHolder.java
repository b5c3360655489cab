/*
 * Binds the header row of a commentary detail. It shows the author's avatar and name, the date,
 * the browse and like counts, the commentary text and the score from a CommentaryDetailResp. It
 * keeps no state of its own and sets no click handlers.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 评价详情头部：评价人、时间、浏览数、评价内容和评分
 */
public class TitleViewHolder extends BaseViewHolder2<CommentaryDetailResp> {

    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(com.zalletia.hobay.R.id.tv_commentary)
    TextView mTvCommentary;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(CommentaryDetailResp data, int position) {
        // The context is taken from the item view so that the string resource is looked up from
        // that view.
        Context mContext = itemView.getContext();
        ImageLoader.loadImage(mIvHeader, data.headPortrait);
        String nickname = data.nickname;
        // For anonymous commentaries the name gets a prefix: "Amy" becomes "***Amy". A null
        // nickname becomes "***null" through string concatenation.
        if (data.anonymity == 1) {
            nickname = "***" + nickname;
        }
        mTvName.setText(nickname);
        // Only the date part is shown, in the yyyy-MM-dd pattern.
        mTvTime.setText(DateUtils.formatDate(data.createTime, "yyyy-MM-dd"));
        // The browse count and like count fill the resource's two format arguments, in that order.
        mTvNumber.setText(mContext.getString(com.zalletia.hobay.R.string.commentary_look_number, data.browseNum, data.likeNum));
        mTvCommentary.setText(data.description);
        // The score sets the rating value, i.e. how many stars are filled.
        mRatingBar.setRating(data.score);
    }
}

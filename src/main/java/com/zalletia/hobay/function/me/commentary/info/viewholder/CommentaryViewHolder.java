/*
 * Binds one reply row of a commentary detail list from a CommentaryDetailResp. The adapter
 * position is turned into an index into evaluationDetailParams by subtracting the rows above the
 * replies: three, plus one per evaluation image when that list is not null. bindData fills the
 * avatar, name, time, content, role tags and like count from that entry. Like taps and row taps go
 * to the CommentaryListener given through setListener; with no listener they do nothing.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.me.commentary.info.CommentaryListener;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * 所有评价ViewHolder
 */
public class CommentaryViewHolder extends BaseViewHolder2<CommentaryDetailResp> {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(com.zalletia.hobay.R.id.tv_first_tag)
    TextView mTvFirstTag;
    @BindView(com.zalletia.hobay.R.id.tv_second_tag)
    TextView mTvSecondTag;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.zalletia.hobay.R.id.tv_good)
    TextView mTvGood;

    private CommentaryListener listener;

    public CommentaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final CommentaryDetailResp data, final int position) {
        // Worked example: with 2 images the offset is 5, so position 7 reads entry 2; with a null
        // image list, position 3 reads entry 0. Positions below the offset give a negative index,
        // so the adapter must place reply rows after these leading rows.
        int index = position - (data.evaluationImages != null ? data.evaluationImages.size() + 3 : 3);
        final CommentaryDetailResp.EvaluationDetailParamsBean info = data.evaluationDetailParams.get(index);
        ImageLoader.loadImage(mIvHeader, info.headPortrait);
        mTvName.setText(info.nickname);
        mTvTime.setText(DateUtils.formatTime(info.createTime));
        String description = info.description;
        mTvContent.setText(description);
        int evaluationDetailId = info.evaluationDetailId;
        // A value of -1 leaves the plain description. Any other id replaces it with the reply
        // string, parsed as HTML with the nickname and description escaped.
        if (evaluationDetailId != -1) {//是否有回复
            String replyNickname = TextUtils.htmlEncode(String.valueOf(info.replyNickname));
            mTvContent.setText(Html.fromHtml(mTvContent.getContext().getString(com.zalletia.hobay.R.string.reply_commentary, replyNickname, TextUtils.htmlEncode(String.valueOf(description)))));
        }
        // Both tags are hidden first so that a recycled view does not keep tags from an earlier
        // binding. Each case then shows only what it needs, and case 3 or any unlisted value
        // leaves both hidden.
        mTvFirstTag.setVisibility(View.GONE);
        mTvSecondTag.setVisibility(View.GONE);
        // This writes back to the shared entry, so the change stays in the data for later binds. A
        // case-4 entry in an anonymous commentary then takes case 2: it shows only "已买" and not
        // "楼主".
        if (data.anonymity == 1 && info.buyed == 4) {//如果是匿名的楼主回复也显示成已买
            info.buyed = 2;
        }
        // 1 shows one tag on a blue background, 2 shows one tag on a red background, and 4 shows
        // two red tags side by side.
        switch (info.buyed) {
            case 1:
                mTvFirstTag.setText("店家");
                mTvFirstTag.setBackgroundResource(com.zalletia.hobay.R.drawable.shape_blue_bg);
                mTvFirstTag.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvFirstTag.setText("已买");
                mTvFirstTag.setVisibility(View.VISIBLE);
                mTvFirstTag.setBackgroundResource(com.zalletia.hobay.R.drawable.shape_red_btn_bg_normal);
                break;
            case 3:
                break;
            case 4:
                mTvSecondTag.setVisibility(View.VISIBLE);
                mTvFirstTag.setVisibility(View.VISIBLE);
                mTvFirstTag.setBackgroundResource(com.zalletia.hobay.R.drawable.shape_red_btn_bg_normal);
                mTvSecondTag.setBackgroundResource(com.zalletia.hobay.R.drawable.shape_red_btn_bg_normal);
                mTvFirstTag.setText("楼主");
                mTvSecondTag.setText("已买");
                break;
        }
        mTvGood.setText(String.valueOf(info.likeNum));
        // The selected state follows likeType, so only a value of 1 marks the like button as
        // selected.
        mTvGood.setSelected(info.likeType == 1);
        // The adapter position is passed on, not the list index computed above.
        mTvGood.setOnClickListener(v -> onLikeClicked(info, position, v));
        itemView.setOnClickListener(v -> onItemClicked(info, v));
    }

    private void onLikeClicked(CommentaryDetailResp.EvaluationDetailParamsBean data, int position, View view) {
        if (listener != null) {
            listener.onLikeClicked(data, position);
        }
    }

    private void onItemClicked(CommentaryDetailResp.EvaluationDetailParamsBean data, View view) {
        if (listener != null) {
            listener.onItemClicked(data);
        }
    }

    /**
     * Returns this so that the call can be chained after construction. Passing null turns the
     * click callbacks off.
     */
    public CommentaryViewHolder setListener(CommentaryListener listener) {
        this.listener = listener;
        return this;
    }
}

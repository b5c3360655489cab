/*
 * Binds rows in the expanded comment list, where each row shows the author, the text and an
 * optional date. A comment that answers another user gets a clickable reply prefix. The name and
 * content views are registered for child clicks, and the name span reports to the listener set
 * through setClickListener.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.function.handelsdelegation.communication.binder.CommentBinder;
import com.zalletia.hobay.utils.DateUtils;

import java.util.List;

public class MoreCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Read at bind time: each span keeps the listener held when its row is bound, so set it before
     * the list is shown.
     */
    private CommentBinder.OnCommentUserClickListener clickListener;

    public MoreCommentAdapter(List<CommentBean> list) {
        super(R.layout.item_barter_more_comment, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.addOnClickListener(cn.tanpinhui.R.id.tv_name)
                .addOnClickListener(cn.tanpinhui.R.id.tv_content);
        helper.setText(cn.tanpinhui.R.id.tv_name, item.userName);
        // An evaluationId other than -1 marks a reply. The content becomes "回复", then backUserName
        // plus " : ", then the description, and only the name and separator carry the click span.
        if (item.evaluationId != -1L) {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("回复");
            final SpannableString reply = new SpannableString(item.backUserName + " : ");
            reply.setSpan(new CommentBinder.CommentUserSpan(item.evaluationId, clickListener), 0, reply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(reply);
            builder.append(item.description);
            helper.setText(cn.tanpinhui.R.id.tv_content, builder);
            TextView tvContent = helper.getView(cn.tanpinhui.R.id.tv_content);
            // LinkMovementMethod lets the TextView pass touches on to the clickable span.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            helper.setText(cn.tanpinhui.R.id.tv_content, item.description);
        }

        // The date text is set only when a creation time is present.
        if (item.createTime != null) {
            helper.setText(R.id.tv_data, DateUtils.formatDate(item.createTime));
        }
    }

    public void setClickListener(CommentBinder.OnCommentUserClickListener clickListener) {
        this.clickListener = clickListener;
    }

}

/*
 * Renders each comment of a friend-circle post as a list row with avatar, nickname, formatted time
 * and content. When the comment answers someone, the content is prefixed with a tappable
 * reply-target name. convert hands each item to bindItem, which fills the row and sends the
 * content text through bindContent and buildContentText. The public replyListener is read at bind
 * time and captured into each reply span, so it must be assigned before rows are bound.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class CommentAdapter extends BaseQuickAdapter<DynamicListResp.DynamicDetaiListBean.MessageVoBean, BaseViewHolder> {

    /**
     * Passed into every ReplyClickableSpan created during binding. Rows bound before it is
     * assigned keep whatever value it had at that moment.
     */
    public ReplySpanHelper.DynamicDetailsView replyListener;

    public CommentAdapter() {
        super(R.layout.item_friend_circle_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListResp.DynamicDetaiListBean.MessageVoBean item) {
        bindItem(helper, item);
    }

    /**
     * 绑定item
     */
    protected void bindItem(BaseViewHolder helper, DynamicListResp.DynamicDetaiListBean.MessageVoBean item) {
        int[] id = {R.id.headPortrait, cn.tanpinhui.R.id.name, R.id.content, R.id.time};
        ImageLoader.load((ImageView) helper.getView(id[0]), item.headPortrait);
        helper.setText(id[1], item.nickename);
        bindContent((TextView) helper.getView(id[2]), item, replyListener);
        helper.setText(id[3], DateUtils.formatTime(item.date));
        // Registering these three views as child-click targets lets the adapter's item-child click
        // listener tell avatar, name and content taps apart.
        helper.addOnClickListener(id[2]);
        helper.addOnClickListener(id[1]);
        helper.addOnClickListener(id[0]);
    }

    /**
     * 绑定内容
     */
    private void bindContent(TextView contentView, DynamicListResp.DynamicDetaiListBean.MessageVoBean item, ReplySpanHelper.DynamicDetailsView replyListener1) {
        if (contentView == null || item == null) return;
        SpannableStringBuilder contentText = buildContentText(item, replyListener1);
        contentView.setText(contentText);
        // Without LinkMovementMethod the TextView does not pass touches on to a ClickableSpan, so
        // the reply name would not respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 构建回复内容Spannable
     */
    private SpannableStringBuilder buildContentText(DynamicListResp.DynamicDetaiListBean.MessageVoBean item, ReplySpanHelper.DynamicDetailsView replyListener) {
        if (item == null) return null;

        String nickname = item.nickename;
        String content = item.content;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        UserManager.getInstance().getUserId();
        // A replyUserId of -1 is treated as having no reply target. Any other value, including 0,
        // takes the reply branch.
        boolean hasReply = item.replyUserId != (-1);
        if (hasReply) {
            //有被回复人时 显示回复字样
            spannableStringBuilder.append(" 回复 ");
            SpannableString replySpannableString = new SpannableString(item.replyNickname + ": ");
            // Only the name and colon carry the span, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the
            // content appended afterwards out of it. For replyNickname "Ann" and content "ok" the
            // text is " 回复 Ann: ok", with the span over "Ann: ".
            replySpannableString.setSpan(new ReplySpanHelper.ReplyClickableSpan(item.replyUserId, replyListener), 0, replySpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(replySpannableString)
                    .append(content);
        } else {
            spannableStringBuilder.append(content);
        }
        return spannableStringBuilder;
    }

}

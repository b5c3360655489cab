/*
 * Renders the comment block under one floor of the barter list. bind fills up to two comment rows
 * and a "check more" row from a BarterCommentBean. buildCommentText turns each CommentBean into
 * styled text with tappable user names. Each name is wrapped in a CommentUserSpan that reports its
 * id to an OnCommentUserClickListener, which the span holds only weakly. Taps on the three text
 * views are also registered as adapter child clicks and are handled apart from the name spans.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.binder;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.BarterCommentBean;
import com.zalletia.hobay.data.response.barter.BarterShowOrCloseBean;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCommunicationAdapter;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 楼层回复的单层楼回复 binder
 *
 */

public class CommentBinder {
    /**
     * 绑定楼层下的评论 item
     */
    public static void bind(final BaseViewHolder helper, final MultiItemEntity item, Context context, final BarterCommunicationAdapter mAdapter, OnCommentUserClickListener listener) {
        // Registers the three rows as adapter child clicks, so taps on them reach the adapter's
        // item child click listener as well as any span under the finger.
        helper.addOnClickListener(R.id.tv_comment_1)
                .addOnClickListener(R.id.tv_comment_2)
                .addOnClickListener(R.id.tv_comment_3);

        BarterCommentBean commentItem = (BarterCommentBean) item;
        // 前一项是展开/收起项时不留上边距
        MultiItemEntity previousItem = (MultiItemEntity) mAdapter.getData().get(helper.getLayoutPosition() - 1);
        // The entry before this row is read at layout position minus one, so this row must never
        // be at index 0 of getData(). Rows directly after a show/close toggle get no gap; all
        // others get the 30px dimension.
        if (!(previousItem instanceof BarterShowOrCloseBean)) {
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_30px);
        } else {
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin = 0;
        }
        // comments must hold at least one entry, because the first one is read without a size
        // check.
        List<CommentBean> comments = commentItem.comments;
        helper.setText(R.id.tv_comment_1, buildCommentText(comments.get(0), listener));
        final TextView tvComment1 = helper.getView(R.id.tv_comment_1);
        // LinkMovementMethod routes touches to the ClickableSpans in the text; without it the name
        // spans would not respond to taps.
        tvComment1.setMovementMethod(LinkMovementMethod.getInstance());
        if (comments.size() > 1) {
            final CommentBean bean2 = comments.get(1);
            // setGone(id, true) makes the view visible and false removes it from layout, so the
            // second row appears only when a second comment exists.
            helper.setGone(R.id.tv_comment_2, true);
            helper.setText(R.id.tv_comment_2, buildCommentText(bean2, listener));

            final TextView tvComment2 = helper.getView(R.id.tv_comment_2);
            tvComment2.setMovementMethod(new LinkMovementMethod());
        } else {
            helper.setGone(R.id.tv_comment_2, false);
        }
        // mTotalCommentNum counts all comments, not only the shown ones. With 5 comments, two rows
        // show and the third shows the check-more string formatted with 5; with exactly 2 comments
        // it stays gone.
        if (commentItem.mTotalCommentNum > 2) {
            helper.setGone(R.id.tv_comment_3, true);
            helper.setText(R.id.tv_comment_3, context.getString(R.string.check_more_comments, commentItem.mTotalCommentNum));
        } else {
            helper.setGone(R.id.tv_comment_3, false);
        }
    }

    private static SpannableStringBuilder buildCommentText(CommentBean bean, OnCommentUserClickListener listener) {
        String userName = bean.userName;
        String description = bean.description;
        SpannableStringBuilder s;

        SpannableString spanUserName;
        // An evaluationId other than -1 marks a reply. For userName A, backUserName B and
        // description hi, the text is "A 回复 B : hi". A span over "A" reports userId, and a span
        // over "B : " reports evaluationId as its id.
        if (bean.evaluationId != -1) {
            spanUserName = new SpannableString(userName);
            // EXCLUSIVE_EXCLUSIVE keeps text appended after the name from joining the clickable
            // range.
            spanUserName.setSpan(new CommentUserSpan(bean.userId, listener), 0, spanUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            s = new SpannableStringBuilder();

            SpannableString backUser = new SpannableString(" 回复 ");
            SpannableString spanBackUserName = new SpannableString(bean.backUserName+" : ");

            spanBackUserName.setSpan(new CommentUserSpan(bean.evaluationId, listener), 0, spanBackUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            s.append(spanUserName).append(backUser).append(spanBackUserName).append(bean.description);
        } else {
            // A plain comment puts the span over the name plus " : " and follows it with the
            // description, e.g. "A : hi".
            spanUserName = new SpannableString(userName+" : ");
            s = new SpannableStringBuilder();
            spanUserName.setSpan(new CommentUserSpan(bean.userId, listener), 0, spanUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.append(spanUserName).append(description);
        }
        return s;
    }

    /**
     * A clickable user name drawn without underline in a fixed link colour. On tap it passes
     * userId and extra to the listener if that listener is still reachable.
     */
    public static class CommentUserSpan extends ClickableSpan {
        private long userId;
        /**
         * Stays null when the two-argument constructor is used, as it is for every span from
         * buildCommentText.
         */
        private Object extra;

        /**
         * Held weakly, so text kept by a recycled view does not by itself keep the listener
         * reachable.
         */
        private WeakReference<OnCommentUserClickListener> listenerRef;

        public CommentUserSpan(long userId, OnCommentUserClickListener listener) {
            this.userId = userId;
            listenerRef = new WeakReference<>(listener);
        }

        public CommentUserSpan(long userId, OnCommentUserClickListener listener, Object extra) {
            this(userId, listener);
            this.extra = extra;
        }

        @Override
        public void onClick(View widget) {
            // Repeated taps that FastClickUtils reports as too fast are dropped.
            if (FastClickUtils.getInstance().isFastClick())
                return;

            WeakReference<OnCommentUserClickListener> ref = listenerRef;
            // If the listener has been collected, a retry toast is shown instead of dispatching
            // the click.
            if (ref == null || ref.get() == null) {
                ToastUtils.show("获取数据出错, 刷新重试");
            } else {
                listenerRef.get().onCommentUserClick(userId, extra);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the base link styling, then removes the underline and replaces the colour with
            // the _406599 resource.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(App.getContext(), R.color._406599));
        }
    }

    public interface OnCommentUserClickListener {
        /**
         * userId arrives boxed; extra is null for spans built without it.
         */
        void onCommentUserClick(Long userId, Object extra);
    }
}

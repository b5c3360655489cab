/*
 * Binds each feed entry of a DynamicListResp into an item_friend_circle row: author, text,
 * position, delete button, tag icons, a nested three-column picture grid, a likes line and up to
 * three comment lines. Likes and comments are built as spannable text whose names carry
 * ReplyClickableSpan objects pointing at detailsView. Their text views get LinkMovementMethod so
 * those spans receive taps. Row buttons are registered as child click and long-click targets for
 * the base adapter's listeners. In the picture grid, a short tap seen by the grid's own touch
 * listener is reported as a click on the whole row, while a click on a single picture is forwarded
 * to itemClickListener.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.ReplySpanHelper.DynamicDetailsView;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.ReplySpanHelper.ReplyClickableSpan;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends BaseQuickAdapter<DynamicListResp.DynamicDetaiListBean, BaseViewHolder> {
    /**
     * Receiver handed to every ReplyClickableSpan built for likes and comments; spans capture
     * whatever value it holds at bind time, so a later change only reaches rows bound afterwards.
     */
    public DynamicDetailsView detailsView;
    /**
     * Largest finger movement, in the same units as MotionEvent coordinates, for which a press and
     * release on the picture grid still counts as a tap.
     */
    private final int touchSlop;
    /**
     * Receives clicks on single pictures inside each row's grid; while it is null those clicks are
     * dropped.
     */
    private OnItemClickListener itemClickListener = null;

    public FriendCircleAdapter(int touchSlop) {
        super(R.layout.item_friend_circle);
        this.touchSlop = touchSlop;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListResp.DynamicDetaiListBean item) {
        bindDynamic(helper, item);
    }

    /**
     * Rebinds every part of a recycled row, so each toggled view gets its visibility set in both
     * branches; a branch that left one unset would show the previous row's state.
     */
    protected void bindDynamic(BaseViewHolder helper, DynamicListResp.DynamicDetaiListBean item) {

        //动态发布者头像
        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.img_head), item.dynamicVo.headPortrait);
        //动态信息
        //发布人
        helper.setText(R.id.tv_name, item.dynamicVo.nickname);
        //所属公司
        helper.setText(R.id.company, item.dynamicVo.company);
        //内容-动态标题
        TextView titleView = helper.getView(R.id.title);
        ImageView titleIcon = helper.getView(R.id.title_icon);
        // Null or empty content hides the title line instead of showing a blank row.
        if (TextUtils.isEmpty(item.dynamicVo.content)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            helper.setText(R.id.title, item.dynamicVo.content);
        }
        //所设置职位
        if (!TextUtils.isEmpty(item.dynamicVo.position)) {
            helper.getView(R.id.position).setVisibility(View.VISIBLE);
            helper.setText(R.id.position, "(" + item.dynamicVo.position + ")");
        } else {
            helper.getView(R.id.position).setVisibility(View.GONE);
        }

        // The delete control appears only on entries whose author id equals the signed-in user's
        // id.
        if (item.dynamicVo.userId == UserManager.getInstance().getUserId()) {
            helper.getView(R.id.delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.delete).setVisibility(View.GONE);
        }


        //标签分类
        ImageView tagFriend = helper.getView(R.id.tag_friend);
        ImageView tagPhone = helper.getView(R.id.tag_phone);
        ImageView tagAttention = helper.getView(R.id.tag_attention);


        //九宫格图片展示
        bindImages(helper, item);
        //时间
        helper.setText(R.id.time, DateUtils.formatTime(item.dynamicVo.createTime));
        //赞列表数据
        if (item.likes == null || item.likes.size() == 0) {
            helper.getView(R.id.tv_give_like).setVisibility(View.GONE);
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_give_like).setVisibility(View.VISIBLE);
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
            // The layout position is passed so the count span can tell detailsView which row was
            // tapped.
            helper.setText(R.id.tv_give_like, buildLikesText(item.likes, detailsView, helper.getLayoutPosition()));
            TextView likesTextView = helper.getView(R.id.tv_give_like);
            // Without LinkMovementMethod the ClickableSpans in this text would not react to taps.
            likesTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        //评论列表,直接取三条,设置三个模板填充内容
        TextView commentView1 = helper.getView(R.id.tv_comment_1);
        TextView commentView2 = helper.getView(R.id.tv_comment_2);
        TextView commentView3 = helper.getView(R.id.tv_comment_3);

        //展示评论
        if (item.messageVo == null || item.messageVo.size() == 0) {
            helper.getView(R.id.ll_comment_container).setVisibility(View.GONE);
        } else {
            //如果评论消息不为空
            helper.getView(R.id.ll_comment_container).setVisibility(View.VISIBLE);
            // The more-comments link appears only when messageLeft exceeds 3 and at least three
            // comments are loaded; for example, messageLeft 5 with 4 loaded shows the first three
            // and reads 查看全部5条评论.
            if (item.messageLeft > 3 && item.messageVo.size() >= 3) {
                //如果还有消息没拉完，且列表至少有三条评论
                commentView1.setVisibility(View.VISIBLE);
                commentView2.setVisibility(View.VISIBLE);
                commentView3.setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_more_comment).setVisibility(View.VISIBLE);

                bindComment(commentView1, item.messageVo.get(0), detailsView);
                bindComment(commentView2, item.messageVo.get(1), detailsView);
                bindComment(commentView3, item.messageVo.get(2), detailsView);

                helper.setText(R.id.tv_more_comment, "查看全部" + item.messageLeft + "条评论");
            } else {
                //没有更多的评论要拉了
                helper.getView(R.id.tv_more_comment).setVisibility(View.GONE);
                // Here the three slots map one-to-one onto a list size of 1, 2 or 3, and the
                // unused slots are hidden.
                switch (item.messageVo.size()) {
                    case 1:
                        bindComment(commentView1, item.messageVo.get(0), detailsView);
                        commentView1.setVisibility(View.VISIBLE);
                        commentView2.setVisibility(View.GONE);
                        commentView3.setVisibility(View.GONE);
                        break;
                    case 2:
                        bindComment(commentView1, item.messageVo.get(0), detailsView);
                        bindComment(commentView2, item.messageVo.get(1), detailsView);
                        commentView3.setVisibility(View.GONE);
                        commentView1.setVisibility(View.VISIBLE);
                        commentView2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        commentView1.setVisibility(View.VISIBLE);
                        commentView2.setVisibility(View.VISIBLE);
                        commentView3.setVisibility(View.VISIBLE);
                        bindComment(commentView1, item.messageVo.get(0), detailsView);
                        bindComment(commentView2, item.messageVo.get(1), detailsView);
                        bindComment(commentView3, item.messageVo.get(2), detailsView);
                        break;
                }
            }
        }

        //点赞及评论容器判断
        if (item.likes != null && item.likes.size() == 0 && item.messageVo != null && item.messageVo.size() == 0) {
            helper.getView(R.id.bubble_container).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.bubble_container).setVisibility(View.VISIBLE);
        }

        // 点赞
        helper.addOnClickListener(R.id.like);
        // 头像
        helper.addOnClickListener(R.id.img_head);
        // 评论
        helper.addOnClickListener(R.id.tv_comment_1);
        helper.addOnClickListener(R.id.tv_comment_2);
        helper.addOnClickListener(R.id.tv_comment_3);
        // 删除自己的动态
        helper.addOnClickListener(R.id.delete);
        //查看更多评论
        helper.addOnClickListener(R.id.tv_more_comment);
        //长按评论
        helper.addOnLongClickListener(R.id.tv_comment_1);
        helper.addOnLongClickListener(R.id.tv_comment_2);
        helper.addOnLongClickListener(R.id.tv_comment_3);

        //标签样式处理
        //动态标签：1新品，2求购，3集市
        switch (item.dynamicVo.dynamicTag) {
            case 0:
                titleIcon.setVisibility(View.GONE);
                break;
            case 1:
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageResource(R.drawable.ic_tag_new_product);
                break;
            case 2:
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageResource(R.drawable.ic_tag_purchase);
                break;
            case 3:
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageResource(R.drawable.ic_tag_market);
                break;
        }

        //标签分类
        switch (item.dynamicVo.dynamicCircleType) {
            case 0:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 1:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 2:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 3:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 5:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 6:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 7:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 8:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets up the row's nested picture grid, creating its parts once per recycled view and
     * reloading its data on every bind.
     */
    private void bindImages(BaseViewHolder helper, DynamicListResp.DynamicDetaiListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rcy_dynamic_img);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        // The layout manager survives recycling, so it is created only when the grid has none;
        // vertical scrolling is disabled so the outer list does the scrolling.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }

        // Each bind replaces the previous listener, so a tap reports this holder's current layout
        // position.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // These values stand until the first ACTION_DOWN arrives.
            float downX = -touchSlop;
            float downY = -touchSlop;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float viewX = event.getX();
                        float viewY = event.getY();
                        // A release within touchSlop of the press on both axes counts as a tap.
                        // With touchSlop 8, down at (10,10) and up at (15,12) differ by 5 and 2,
                        // so the row click fires with the header count subtracted, and the event
                        // is consumed.
                        if (Math.abs(viewX - downX) <= touchSlop && Math.abs(viewY - downY) <= touchSlop) {
                            //捕获点击事件
                            getOnItemClickListener().onItemClick(FriendCircleAdapter.this, recyclerView, helper.getLayoutPosition() - getHeaderLayoutCount());
                            return true;
                        }
                        break;
                }
                // Every other case returns false so the grid's normal touch handling continues.
                return false;
            }
        });

        //设置新的图片数据
        List<DynamicListResp.DynamicDetaiListBean.PictureListBean> datas = new ArrayList<>();
        if (item != null && item.dynamicVo != null && item.dynamicVo.pictureList != null) {
            List<DynamicListResp.DynamicDetaiListBean.PictureListBean> pictureList = item.dynamicVo.pictureList;
            // At most nine pictures are shown; a list of 12 is cut to its first 9.
            if (pictureList.size() > 9) {
                //只添加9张
                datas.addAll(pictureList.subList(0, 9));
            } else {
                datas.addAll(pictureList);
            }
        }
        // The first bind creates the picture adapter, and later binds on the recycled view swap in
        // the new list through setNewData.
        if (recyclerView.getAdapter() == null) {
            // 首次设置数据
            FriendCirclePictureAdapter pictureAdapter = new FriendCirclePictureAdapter(datas);
            // Picture clicks report the index within the picture list, not the row position.
            pictureAdapter.setOnItemClickListener((adapter, view, i) -> dispatchItemClick(adapter, view, i));
            recyclerView.setAdapter(pictureAdapter);
        } else {
            RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
            if (currentAdapter instanceof FriendCirclePictureAdapter) {
                ((FriendCirclePictureAdapter) currentAdapter).setNewData(datas);
            }
        }
    }

    /**
     * Forwards picture clicks to itemClickListener and ignores them when none is set.
     */
    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter, view, position);
        }
    }

    /**
     * Builds the likes line as a clickable count followed by comma-separated clickable nicknames;
     * likes by A and B give (2)A, B.
     */
    private SpannableStringBuilder buildLikesText(List<DynamicListResp.DynamicDetaiListBean.LikesBean> likes, DynamicDetailsView detailsView, int position) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString likeCount = new SpannableString("(" + String.valueOf(likes.size()) + ")");
        // The count span uses -1L in place of a user id and carries the row position.
        likeCount.setSpan(new ReplyClickableSpan(-1L, detailsView, Integer.valueOf(position)), 0, likeCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(likeCount);
        for (DynamicListResp.DynamicDetaiListBean.LikesBean bean : likes) {
            SpannableString span = new SpannableString(bean.nickname);
            span.setSpan(new ReplyClickableSpan(bean.userId, detailsView), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(span);
            // The separator is skipped after the element that is the same object as the list's
            // last entry.
            if (bean != likes.get(likes.size() - 1))
                sb.append(", ");
        }
        return sb;
    }

    /**
     * A null view or message leaves the view's current text untouched.
     */
    private void bindComment(TextView textView, DynamicListResp.DynamicDetaiListBean.MessageVoBean msg, DynamicDetailsView detailsView) {
        if (textView == null || msg == null)
            return;
        textView.setText(buildCommentText(msg, detailsView));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null for a null message.
     */
    private SpannableStringBuilder buildCommentText(DynamicListResp.DynamicDetaiListBean.MessageVoBean msg, DynamicDetailsView detailsView) {
        if (msg == null)
            return null;
        String nickname = msg.nickename;
        String content = msg.content;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        UserManager.getInstance().getUserId();
        // A replyUserId other than -1L marks a reply. Nickname A replying to B with text hi
        // becomes A 回复 B: hi, with A and B each clickable for their own user id; otherwise the
        // line is A: hi.
        if (msg.replyUserId != -1L) {
            SpannableString nick = new SpannableString(nickname);
            nick.setSpan(new ReplyClickableSpan(msg.userId, detailsView), 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(nick).append(" 回复 ");
            SpannableString itimReplyName = new SpannableString(msg.replyNickname + ": ");
            itimReplyName.setSpan(new ReplyClickableSpan(msg.replyUserId, detailsView), 0, itimReplyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(itimReplyName).append(content);
        } else {
            SpannableString nick = new SpannableString(nickname + ": ");
            nick.setSpan(new ReplyClickableSpan(msg.userId, detailsView), 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(nick).append(content);
        }
        return sb;
    }
}

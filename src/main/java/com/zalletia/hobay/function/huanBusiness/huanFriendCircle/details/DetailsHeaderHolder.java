/*
 * Builds and fills the header shown above the comment list of a friend-circle post. It shows the
 * author's avatar, name, position and company, the circle tags, the text, up to nine pictures, the
 * time, a delete button and the list of people who liked the post. The owner creates it with the
 * parent list, sets popupListener, clickListener and the delete listener, then calls bind with the
 * post. bind stores the post in detail, which the like icon's tap handler and updateLikes read
 * later. A tap on the like icon opens a popup whose clicks go to popupListener, and like changes
 * come back through updateLikes, which edits detail.likes and redraws the likes line.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.function.application.hobayTogether.popup.LikePopupHelper;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.DynamicLookImgActivity;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.FriendCirclePictureAdapter;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailsHeaderHolder {

    /**
     * Receives clicks from the like popup, together with the bound post and the popup helper, so
     * the receiver can dismiss the popup itself.
     */
    interface PopupClickListener {
        void setPupClick(View v, DynamicListResp.DynamicDetaiListBean bean, LikePopupHelper<Object> helper);
    }

    private final LikePopupHelper<Object> popupHelper;
    private PopupClickListener popupListener;
    /**
     * Inflated root that the owner adds to its list as a header.
     */
    public View headerView;
    /**
     * Receives taps on the names and the count in the likes line. It is read each time the likes
     * text is built, so set it before bind or showLikes.
     */
    public ReplySpanHelper.DynamicDetailsView clickListener;
    private final Context context;
    private CircleImageView headImg;
    private TextView nameText;
    private TextView positionText;
    private TextView companyText;
    private ImageView friendTag;
    private ImageView phoneTag;
    private ImageView attentionTag;
    private TextView contentText;
    private RecyclerView imgList;
    /**
     * Full picture list of the post, passed to the picture viewer so it can page through every
     * image, including those past the ninth that the grid hides.
     */
    private ArrayList<DynamicListResp.DynamicDetaiListBean.PictureListBean> pictures;
    private FriendCirclePictureAdapter imgAdapter;
    private TextView timeText;
    private TextView likeText;
    public View divider;
    /**
     * Post set by bind; it is null until then, so the like icon ignores taps before bind.
     */
    private DynamicListResp.DynamicDetaiListBean detail;
    private final ImageView likeIcon;
    private final TextView deleteText;
    private String placeholder = "";
    private final ImageView titleIcon;

    public DetailsHeaderHolder(ViewGroup parent) {
        // Inflated with attachToRoot false: the parent only supplies layout params, and the
        // adapter attaches the header itself.
        this.headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_circle_details_header, parent, false);
        this.context = parent.getContext();
        headImg = headerView.findViewById(R.id.img_head);
        nameText = headerView.findViewById(R.id.tv_name);
        positionText = headerView.findViewById(R.id.position);
        companyText = headerView.findViewById(R.id.company);
        friendTag = headerView.findViewById(R.id.tag_friend);
        phoneTag = headerView.findViewById(R.id.tag_phone);
        attentionTag = headerView.findViewById(R.id.tag_attention);
        contentText = headerView.findViewById(R.id.title);
        imgList = headerView.findViewById(R.id.rcy_dynamic_img);
        timeText = headerView.findViewById(R.id.time);
        likeText = headerView.findViewById(R.id.tv_give_like);
        divider = headerView.findViewById(R.id.v_line);
        likeIcon = headerView.findViewById(R.id.like);
        deleteText = headerView.findViewById(R.id.delete);
        titleIcon = headerView.findViewById(R.id.title_icon);
        imgAdapter = new FriendCirclePictureAdapter();
        // Three-column grid, so the nine pictures at most fill three rows.
        imgList.setLayoutManager(new GridLayoutManager(context, 3));
        imgList.setAdapter(imgAdapter);
        pictures = new ArrayList<>();
        popupHelper = new LikePopupHelper<>(context);
        // The tapped position indexes pictures directly, which lines up because the grid shows the
        // first nine entries in the same order.
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof FriendCirclePictureAdapter) {
                DynamicLookImgActivity.start(context, position, pictures);
            }
        });
        // The popup hands back the bean it was shown with, which is detail. The lambda returns
        // null because the listener type requires a return value.
        popupHelper.setPupClickListener((v, bean) -> {
            popupListener.setPupClick(v, (DynamicListResp.DynamicDetaiListBean) bean, popupHelper);
            return null;
        });
        likeIcon.setOnClickListener(v -> {
            if (detail != null) {
                // The first argument tells the popup whether the post is already liked (isLike 1).
                this.popupHelper.show(detail.isLike == 1, this.likeIcon, detail);
            }
        });
    }

    public void setPopupListener(PopupClickListener listener) {
        this.popupListener = listener;
    }

    /**
     * Applies a like change to the bound post without reloading. Status 2 marks the post liked
     * (isLike 1) and appends the current user to likes. Any other status marks it not liked
     * (isLike 2) and removes a LikesBean built from the current user's nickname and id, so removal
     * depends on how LikesBean compares entries. bind must have set detail first.
     */
    public void updateLikes(int status) {
        String nickname = UserManager.getInstance().getNickname();
        long userId = UserManager.getInstance().getUserId();
        List<DynamicListResp.DynamicDetaiListBean.LikesBean> likes = detail.likes;
        DynamicListResp.DynamicDetaiListBean.LikesBean likesBean = new DynamicListResp.DynamicDetaiListBean.LikesBean(nickname, userId);
        if (status == 2) {
            detail.isLike = 1;
            likes.add(likesBean);
            showLikes(likes);
        } else {
            detail.isLike = 2;
            likes.remove(likesBean);
            showLikes(likes);
        }
    }


    /**
     * Hides the likes line and the divider when there are no likes; otherwise it shows the
     * clickable text from buildLikesText. LinkMovementMethod is what lets the TextView pass taps
     * to the clickable spans.
     */
    public void showLikes(List<DynamicListResp.DynamicDetaiListBean.LikesBean> likes) {
        if (likes == null || likes.size() == 0) {
            divider.setVisibility(View.GONE);
            likeText.setVisibility(View.GONE);
        } else {
            likeText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            SpannableStringBuilder likes2Text = buildLikesText(likes, clickListener);
            likeText.setText(likes2Text);
            likeText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the divider only when size, the comment count, is above zero; this overrides the
     * visibility that showLikes gave it.
     */
    public void updateDivider(int size) {
        if (size > 0) {
            this.divider.setVisibility(View.VISIBLE);
        } else {
            this.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every header view from the post. The position is wrapped in parentheses, so "Manager"
     * becomes "(Manager)". An empty position or company leaves that view unchanged, and empty
     * content hides the text view.
     */
    public void bind(DynamicListResp.DynamicDetaiListBean detail) {
        this.detail = detail;
        ImageLoader.loadAvatar(headImg, detail.dynamicVo.headPortrait);
        nameText.setText(detail.dynamicVo.nickname);
        if (!TextUtils.isEmpty(detail.dynamicVo.position)) {
            positionText.setText("(" + detail.dynamicVo.position + ")");
        }
        if (!TextUtils.isEmpty(detail.dynamicVo.company)) {
            companyText.setText(detail.dynamicVo.company);
        }
        if (TextUtils.isEmpty(detail.dynamicVo.content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(detail.dynamicVo.content);
        }
        timeText.setText(DateUtils.formatDate(detail.dynamicVo.createTime));
        showLikes(detail.likes);
        if (detail.dynamicVo.isDelete == 1) {
            deleteText.setVisibility(View.VISIBLE);
        } else {
            deleteText.setVisibility(View.GONE);
        }
        // dynamicTag 0 hides the title icon, and 1, 2 and 3 each pick one of three tag drawables.
        // Any other value leaves the icon as it was.
        switch (detail.dynamicVo.dynamicTag) {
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
        // dynamicCircleType picks which of the phone, attention and friend tags are visible; for
        // example 6 shows phone and attention, and 8 shows all three. Values not listed, such as
        // 4, leave the tags as they were.
        switch (detail.dynamicVo.dynamicCircleType) {
            case 0:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            case 1:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            case 2:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 3:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 5:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.GONE);
                break;
            case 6:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.GONE);
                break;
            case 7:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 8:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.VISIBLE);
                break;
        }
        List<DynamicListResp.DynamicDetaiListBean.PictureListBean> list = detail.dynamicVo.pictureList;
        pictures.addAll(list);
        // The grid shows at most nine pictures. With 12 pictures only indexes 0 to 8 appear, while
        // pictures keeps all 12 for the viewer.
        if (list.size() > 9) {
            List<DynamicListResp.DynamicDetaiListBean.PictureListBean> s = list.subList(0, 9);
            imgAdapter.setNewData(s);
        } else {
            imgAdapter.setNewData(list);
        }
    }

    /**
     * Builds the likes line: the count in parentheses, then comma-separated nicknames, each a
     * clickable span carrying a user id, with -1 used for the count. For example, likes A (id 5)
     * and B (id 7) give "(2)A, B" with spans for -1, 5 and 7. The comma is skipped after the entry
     * that is the same object as the last list element.
     */
    private SpannableStringBuilder buildLikesText(List<DynamicListResp.DynamicDetaiListBean.LikesBean> likes, ReplySpanHelper.DynamicDetailsView listener) {
        SpannableStringBuilder likesText = new SpannableStringBuilder();
        SpannableString count = new SpannableString("(" + String.valueOf(likes.size()) + ")");
        ReplySpanHelper.ReplyClickableSpan countSpan = new ReplySpanHelper.ReplyClickableSpan(-1L, listener);
        count.setSpan(countSpan, 0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        likesText.append(count);
        for (DynamicListResp.DynamicDetaiListBean.LikesBean like : likes) {
            SpannableString nameText = new SpannableString(like.nickname);
            ReplySpanHelper.ReplyClickableSpan nameSpan = new ReplySpanHelper.ReplyClickableSpan(like.userId, listener);
            nameText.setSpan(nameSpan, 0, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            likesText.append(nameText);
            if (like != likes.get(likes.size() - 1)) {
                likesText.append(", ");
            }
        }
        return likesText;
    }

    /**
     * Sets the handler for the delete text; bind controls whether that text is visible (isDelete
     * 1).
     */
    public void setDeleteListener(View.OnClickListener onClick) {
        deleteText.setOnClickListener(onClick);
    }
}

/*
 * Binds one friend-search result into a row of item_friend_search: name, company, bracketed
 * position, avatar, three relation icons and an action button. convert hands each item to
 * renderFriend, which derives every view state from two integer fields. lable picks which of the
 * phone, attention and friend icons show. status sets the button text and colours and decides
 * whether the position is visible.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class FriendSearchAdapter extends BaseQuickAdapter<FriendSearchResp, BaseViewHolder> {


    /**
     * BaseQuickAdapter calls this for each bound position; all work is in renderFriend, which is
     * protected and so can be overridden by a subclass.
     */
    @Override
    protected void convert(BaseViewHolder helper, FriendSearchResp item) {
        renderFriend(helper, item);
    }

    public FriendSearchAdapter() {
        // Every row inflates item_friend_search, so each id looked up in renderFriend must exist
        // in that layout.
        super(R.layout.item_friend_search);
    }

    /**
     * The post text is cleared when no position exists. Statuses 1 and 5 then hide the post view
     * whatever its text.
     */
    protected void renderFriend(BaseViewHolder helper, FriendSearchResp item) {
        helper.setText(cn.tanpinhui.R.id.name, item.nickname);
        helper.setText(R.id.company, item.company);
        // A position of "Sales" makes the post view read "(Sales)".
        if (!TextUtils.isEmpty(item.position)) {
            helper.setText(R.id.post, "(" + item.position + ")");
        } else {
            helper.setText(R.id.post, "");
        }

        if (item.status == 5 || item.status == 1) {
            helper.getView(R.id.post).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.post).setVisibility(View.VISIBLE);
        }


        RTextView add = helper.getView(R.id.add);

        ImageView tagFriend = helper.getView(R.id.tag_friend);
        ImageView phone = helper.getView(R.id.tag_phone);
        ImageView attention = helper.getView(R.id.tag_attention);
        // The avatar image is loaded from headPortrait into img_icon.
        ImageLoader.load(helper.getView(R.id.img_icon), item.headPortrait);

        // lable reads as a base of 0 to 3 (1 phone, 2 friend, 3 both), plus 5 when the attention
        // icon is added. So 6 = 5 + 1 gives attention and phone, and 8 = 5 + 3 gives all three. A
        // value such as 4 matches no case and leaves the three icons as they were.
        switch (item.lable) {
            case 0:
                phone.setVisibility(View.GONE);
                attention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 1:
                phone.setVisibility(View.VISIBLE);
                attention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 2:
                phone.setVisibility(View.GONE);
                attention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 3:
                phone.setVisibility(View.VISIBLE);
                attention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 5:
                phone.setVisibility(View.GONE);
                attention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 6:
                phone.setVisibility(View.VISIBLE);
                attention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 7:
                phone.setVisibility(View.GONE);
                attention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 8:
                phone.setVisibility(View.VISIBLE);
                attention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
        }

        // Status 1 shows "awaiting verification" in green, 2 "added" and 3 "rejected" in grey, 4
        // "add" in red on a pale fill, and 5 "invite" in blue on a light fill. Only cases 4 and 5
        // set the button background and its 15 dp corner radius. Any other value leaves the
        // button's text and colours unchanged.
        switch (item.status) {
            case 1:
                add.setText("等待验证");
                add.setTextColor(App.getContext().getResources().getColor(R.color.color_44D495));
                break;
            case 2:
                add.setText("已添加");
                add.setTextColor(App.getContext().getResources().getColor(R.color.color_666666));
                break;
            case 3:
                add.setText("被拒绝");
                add.setTextColor(App.getContext().getResources().getColor(R.color.color_666666));
                break;
            case 4:
                add.setText("添加");
                add.setTextColor(App.getContext().getResources().getColor(R.color.hobay_red));
                add.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getContext(), R.color.color_fef0e4));
                add.getHelper().setCornerRadius(DensityUtils.dpToPx(15.0F));
                break;
            case 5:
                add.setText("邀请");
                add.setTextColor(App.getContext().getResources().getColor(R.color.color_0060FF));
                add.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getContext(), R.color.EBF2FE));
                add.getHelper().setCornerRadius(DensityUtils.dpToPx(15.0F));
                break;
        }

    }
}

/*
 * Renders each RspGroupMember as a row of the item_groupmember layout, showing the member's
 * avatar, nickname and company name. convert only delegates to bindMember, so a subclass can
 * override bindMember to change how a row is filled.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspGroupMember;
import com.zalletia.hobay.utils.image.ImageLoader;

public class GroupMemberAdapter extends BaseQuickAdapter<RspGroupMember, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RspGroupMember rspGroupMember) {
        bindMember(baseViewHolder, rspGroupMember);
    }

    public GroupMemberAdapter() {
        super(R.layout.item_groupmember);
    }

    /**
     * All three views are set on every bind, so a recycled row shows the current member's values
     * rather than the previous ones.
     */
    protected void bindMember(BaseViewHolder baseViewHolder, RspGroupMember member) {
        ImageLoader.load((ImageView) baseViewHolder.getView(R.id.apply_icon), member.getHeadPortrait());
        baseViewHolder.setText(R.id.user_name, member.getNickname());
        baseViewHolder.setText(R.id.tv_member_company, member.getCompanyName());
    }
}

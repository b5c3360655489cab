/*
 * Binds one precise-search match into a row of item_precise_search: avatar, name, company with an
 * optional verified badge, bracketed position, a personal-verification tag, two tag clouds and the
 * three relation icons. convert delegates to renderMatch. renderMatch builds fresh TagAdapters for
 * the purchase and category strings on every bind and hides each cloud together with its heading
 * when the list is null or empty. Taps on the avatar, the name and rl1 are registered so that the
 * host's child-click listener receives them.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreciseSearchAdapter extends BaseQuickAdapter<MatchingInfo, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, MatchingInfo item) {
        renderMatch(helper, item);
    }

    public PreciseSearchAdapter() {
        super(R.layout.item_precise_search);
    }

    /**
     * Each visibility and drawable is set in both branches because rows are recycled. For example,
     * a row last used for a verified company must lose its badge when it is bound to an unverified
     * one.
     */
    protected void renderMatch(BaseViewHolder helper, MatchingInfo item) {
        ImageLoader.load(helper.getView(R.id.ic_icon), item.headPortrait);
        helper.setText(cn.tanpinhui.R.id.name, item.nickname);
        TextView tvCompany = helper.getView(R.id.company);
        tvCompany.setText(item.companyName);
        //判断是否实名认证
        boolean isCompanyAuth = TextUtils.equals(item.enterpriseStatus, "2");
        // Only an enterpriseStatus equal to "2" draws ic_auth_icon_company at the end of the
        // company text; null or any other value clears the compound drawables.
        if (isCompanyAuth){
            tvCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_icon_company, 0);
        }else{
            tvCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A position of "Buyer" shows as "(Buyer)"; an empty or null position hides the view
        // instead of blanking it.
        if (!TextUtils.isEmpty(item.position)){
            helper.getView(R.id.post).setVisibility(View.VISIBLE);
            helper.setText(R.id.post, "("+item.position+")");
        }else{
            helper.getView(R.id.post).setVisibility(View.GONE);
        }
        ImageView ivPersonAuth = helper.getView(R.id.tag_personal);
        boolean isPersonalAuth = TextUtils.equals(item.personalStatus, "1");
        // personalStatus must be exactly "1" for the personal tag to show; null counts as
        // unverified.
        if (isPersonalAuth){
            ivPersonAuth.setVisibility(View.VISIBLE);
        }else{
            ivPersonAuth.setVisibility(View.GONE);
        }

        // These ids are reported through BaseQuickAdapter's child-click callback, which lets the
        // host tell taps on the avatar, the name and rl1 apart.
        helper.addOnClickListener(R.id.ic_icon);
        helper.addOnClickListener(cn.tanpinhui.R.id.name);
        helper.addOnClickListener(R.id.rl1);

        //采购
        TagFlowLayout requireItem = helper.getView(R.id.rcy_need);

        // A new adapter is created on every bind, so a recycled row shows only the current item's
        // purchase entries.
        TagAdapter tagAdapter = new TagAdapter<String>(item.purchaseList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                return renderPurchaseTag(parent, position, o);
            }


            public View renderPurchaseTag(FlowLayout parent, int position, String o) {
                // Inflating with a null parent means the layout_* attributes of the tag layout's
                // root are not applied.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_head_purchase, null);
                RTextView tagTv = inflate.findViewById(R.id.tag);
                tagTv.setText(o);
                return inflate;
            }
        };

        requireItem.setAdapter(tagAdapter);
        // A null or empty purchase list hides both the cloud and its heading t2; a list with one
        // entry shows both.
        if (item.purchaseList == null || item.purchaseList.size() == 0) {
            helper.getView(R.id.t2).setVisibility(View.GONE);
            requireItem.setVisibility(View.GONE);
        } else {
            requireItem.setVisibility(View.VISIBLE);
            helper.getView(R.id.t2).setVisibility(View.VISIBLE);
        }
        //卖品
        TagFlowLayout productCategory = helper.getView(R.id.rcy_product);

        // The category cloud works like the purchase cloud but is fed from categoryList and
        // inflates item_market_head for each tag.
        TagAdapter categoryTagAdapter = new TagAdapter<String>(item.categoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                return renderCategoryTag(parent, position, o);
            }

            public View renderCategoryTag(FlowLayout parent, int position, String o) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_market_head, null);
                RTextView tags = inflate.findViewById(R.id.tag);
                tags.setText(o);
                return inflate;
            }
        };

        productCategory.setAdapter(categoryTagAdapter);
        // t3 is the heading paired with this cloud and always shares its visibility.
        if (item.categoryList == null || item.categoryList.size() == 0) {
            productCategory.setVisibility(View.GONE);
            helper.getView(R.id.t3).setVisibility(View.GONE);
        } else {
            productCategory.setVisibility(View.VISIBLE);
            helper.getView(R.id.t3).setVisibility(View.VISIBLE);
        }
        ImageView tagFriend = helper.getView(R.id.tag_friend);
        ImageView phone = helper.getView(R.id.tag_phone);
        ImageView attention = helper.getView(R.id.tag_attention);

        // relationStatus uses the same encoding as lable in FriendSearchAdapter: 0 to 3 pick phone
        // and friend, and adding 5 turns on attention, so 7 gives attention plus friend. A value
        // such as 4 matches no case and leaves the icons unchanged.
        switch (item.relationStatus) {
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
    }
}

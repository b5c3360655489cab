/*
 * Binds one matching-company row: avatar, name, company name with an optional verified badge,
 * optional position, a personal tag, a one-line category tag flow, three relation icons, and a
 * nested three-column product grid. The name, avatar, shop and rl1 views are registered as child
 * clicks for the host's child-click listener. A tap in the product grid goes out through
 * OnItemClickListener2 with both the product and the row's MatchingInfo. Every bind builds a new
 * TagAdapter2 and a new ProductAdapter, so no adapter state carries over between rows.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

public class PurchaseAdapter extends BaseQuickAdapter<MatchingInfo, BaseViewHolder> {


    /**
     * Receives product taps from the nested grids; while it is null, those taps are ignored.
     */
    private OnItemClickListener2 itemClickListener;

    public PurchaseAdapter() {
        super(R.layout.item_purchase);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchingInfo item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, MatchingInfo item) {
        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.ic_icon), item.headPortrait);
        helper.setText(cn.tanpinhui.R.id.name, item.nickname);
        TextView textView = helper.getView(R.id.company);
        textView.setText(item.companyName);
        // Only enterpriseStatus "2" puts the company badge at the right end of the text. The else
        // branch clears drawables because a recycled row may still show the badge from an earlier
        // item.
        if (TextUtils.equals(item.enterpriseStatus, "2")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_icon_company, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A null or empty position hides the view; otherwise the text is wrapped in parentheses,
        // so "Manager" shows as "(Manager)".
        if (!TextUtils.isEmpty(item.position)) {
            helper.getView(R.id.post).setVisibility(View.VISIBLE);
            helper.setText(R.id.post, "(" + item.position + ")");
        } else {
            helper.getView(R.id.post).setVisibility(View.GONE);
        }
        ImageView tagPersonal = helper.getView(R.id.tag_personal);
        // The personal tag shows only when personalStatus equals "1".
        if (TextUtils.equals(item.personalStatus, "1")) {
            tagPersonal.setVisibility(View.VISIBLE);
        } else {
            tagPersonal.setVisibility(View.GONE);
        }
        ImageView tagFriend = helper.getView(R.id.tag_friend);
        ImageView tagPhone = helper.getView(R.id.tag_phone);
        ImageView tagCare = helper.getView(R.id.tag_attention);

        // These ids reach the listener set through setOnItemChildClickListener, which receives the
        // clicked view and the row position.
        helper.addOnClickListener(R.id.shop);
        helper.addOnClickListener(cn.tanpinhui.R.id.name);
        helper.addOnClickListener(R.id.rl1);
        helper.addOnClickListener(R.id.ic_icon);

        // The category tag row is bound when the list has entries and emptied otherwise, because
        // rows are recycled.
        if (item.categoryList != null && item.categoryList.size() != 0) {
            MyTagFlowLayout tagFlowLayout = helper.getView(R.id.id_flowlayout);
            // Limits the row's category tags to a single line.
            tagFlowLayout.setMaxLin(1);
            TagAdapter2 adapter2 = new TagAdapter2<String>(item.categoryList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View vi = LayoutInflater.from(mContext).inflate(R.layout.item_head_purchase, null);
                    RTextView textView = vi.findViewById(R.id.tag);
                    textView.setText(s);
                    return vi;
                }
            };
            tagFlowLayout.setAdapter(adapter2);
        } else {
            ((FlowLayout) helper.getView(R.id.id_flowlayout)).removeAllViews();
        }

        // relationStatus maps to the three icons: phone for 1, 3, 6 and 8; friend for 2, 3, 7 and
        // 8; attention for 5, 6, 7 and 8; and all hidden for 0. Any other value, such as 4,
        // matches no case and leaves all three icons unchanged.
        switch (item.relationStatus) {
            case 0:
                tagPhone.setVisibility(View.GONE);
                tagCare.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 1:
                tagPhone.setVisibility(View.VISIBLE);
                tagCare.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 2:
                tagPhone.setVisibility(View.GONE);
                tagCare.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 3:
                tagPhone.setVisibility(View.VISIBLE);
                tagCare.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 5:
                tagPhone.setVisibility(View.GONE);
                tagCare.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 6:
                tagPhone.setVisibility(View.VISIBLE);
                tagCare.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 7:
                tagPhone.setVisibility(View.GONE);
                tagCare.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 8:
                tagPhone.setVisibility(View.VISIBLE);
                tagCare.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
        }

        // A fresh grid adapter per bind lets the click lambda capture this row's item, so the
        // callback gets the correct parent entry.
        ProductAdapter adapter = new ProductAdapter();
        RecyclerView recyclerView = helper.getView(R.id.rey_product);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onProductItemClick(adapter, item, baseQuickAdapter, view, position));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        // When productList is null or empty, the new adapter keeps no data and the grid shows
        // nothing.
        if (item.productList != null && item.productList.size() != 0) {
            adapter.setNewData(item.productList);
        }
    }

    /**
     * position indexes the nested adapter's data, so the product is read from that grid's own
     * list. The tap is forwarded only when the listener has been set.
     */
    private void onProductItemClick(ProductAdapter adapter, MatchingInfo item, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (baseQuickAdapter instanceof ProductAdapter) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapter.getData().get(position), item);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops product taps from being forwarded.
     */
    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Carries the product that was tapped together with the company row that contains it.
     */
    public interface OnItemClickListener2 {
        void onItemClick(MatchingInfo.ProductListBean productListBean, MatchingInfo matchingInfo);
    }
}

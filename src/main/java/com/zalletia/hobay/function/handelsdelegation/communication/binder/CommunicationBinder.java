/*
 * Binds one floor row of the barter communication list from an RspBarterCommunication: avatar,
 * name, floor number with date, an optional saying, a state label, a delete button and a
 * three-column category grid. The row at layout position 0 is the head: its name uses the
 * name_with_head HTML string, it has no top divider and it never shows delete. Each recycled row
 * keeps one BarterCategoryAdapter for its nested grid. Category taps are forwarded to a
 * CategoryClickListener along with the floor they belong to.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.binder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCategoryAdapter;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * 楼层item binder
 *
 */

public class CommunicationBinder {

    public static void bind(final BaseViewHolder helper, final MultiItemEntity item, final Context context, final boolean canDelete, final boolean highlightHead, final CategoryClickListener listener) {
        helper.addOnClickListener(R.id.iv_header);

        RspBarterCommunication rspBarterCommunication = (RspBarterCommunication) item;
        int layoutPosition = helper.getLayoutPosition();
        ImageLoader.load((ImageView) helper.getView(R.id.iv_header), rspBarterCommunication.headPortrait);
        // highlightHead lets rows other than the first use the head name format. Html.fromHtml
        // renders the markup in that string.
        if (layoutPosition == 0 || highlightHead) {
            helper.setText(R.id.tv_name, Html.fromHtml(context.getString(com.zalletia.hobay.R.string.name_with_head, rspBarterCommunication.name)));
        } else {
            helper.setText(R.id.tv_name, rspBarterCommunication.name);
        }
        String time = DateUtils.format(rspBarterCommunication.getJoinData(), "yyyy-MM-dd");
        // A null or empty formatted date is passed as an empty string, so the label never shows a
        // literal "null".
        helper.setText(R.id.tv_time, context.getString(com.zalletia.hobay.R.string.floor_and_time, rspBarterCommunication.floorNum, TextUtils.isEmpty(time) ? "" : time));
        // The saying row is removed from layout when empty; otherwise its text is prefixed with "说
        // : ".
        if (TextUtils.isEmpty(rspBarterCommunication.say)) {
            helper.setGone(com.zalletia.hobay.R.id.tv_say_what, false);
        } else {
            helper.setGone(com.zalletia.hobay.R.id.tv_say_what, true);
            helper.setText(com.zalletia.hobay.R.id.tv_say_what, "说 : " + rspBarterCommunication.say);
        }

        // joinOrPublish values 1, 2 and 0 pick fixed resource labels. Value 3 and any other value
        // fall back to the item's statusStr.
        switch (rspBarterCommunication.joinOrPublish) {
            case 1:
                helper.setText(R.id.tv_state, context.getString(com.zalletia.hobay.R.string.join_barter));
                break;
            case 2:
                helper.setText(R.id.tv_state, context.getString(com.zalletia.hobay.R.string.barter_publist));
                break;
            case 0:
                helper.setText(R.id.tv_state, context.getString(com.zalletia.hobay.R.string.open_barter));
                break;
            case 3:
            default:
                helper.setText(R.id.tv_state, rspBarterCommunication.statusStr);
                break;
        }

        // The delete click is registered only when deletion is allowed. setVisible hides the
        // button but keeps its space, and the head row never shows it.
        if (canDelete)
            helper.addOnClickListener(com.zalletia.hobay.R.id.tv_delete);
        helper.setVisible(com.zalletia.hobay.R.id.tv_delete, layoutPosition != 0 && canDelete);
        if (layoutPosition == 0) {
            helper.setGone(com.zalletia.hobay.R.id.v_top_line, false);
        } else {
            helper.setGone(com.zalletia.hobay.R.id.v_top_line, true);
        }

        List<RspBarterCommunication.CategoryBean> categoryBeans = rspBarterCommunication.getCategory();
        RecyclerView rvCategory = helper.getView(com.zalletia.hobay.R.id.rv_category);
        RecyclerView.Adapter adapter = rvCategory.getAdapter();
        // A recycled row already owns a category adapter, so only its data is replaced. A new row
        // gets the adapter plus a 3-column grid that cannot scroll vertically, with nested
        // scrolling off, so the outer list does all the scrolling.
        if (adapter == null) {
            rvCategory.setAdapter(new BarterCategoryAdapter(categoryBeans));
            rvCategory.setNestedScrollingEnabled(false);
            rvCategory.setLayoutManager(new GridLayoutManager(context, 3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            BarterCategoryAdapter categoryAdapter = (BarterCategoryAdapter) adapter;
            // The item click listener set after this block is reset on every bind, so its closure
            // refers to this row's item and not one from an earlier binding of the same view.
            categoryAdapter.setNewData(categoryBeans);
        }

        ((BarterCategoryAdapter) rvCategory.getAdapter()).setOnItemClickListener((adapter1, view, position) ->
                onCategoryItemClick(listener, rspBarterCommunication, adapter1, view, position));
    }

    /**
     * Category item 点击事件
     */
    private static void onCategoryItemClick(CategoryClickListener listener, RspBarterCommunication rspBarterCommunication, BaseQuickAdapter adapter1, View view, int position) {
        // The tapped category is read from the nested adapter by position; with a null listener
        // the tap does nothing.
        RspBarterCommunication.CategoryBean bean = ((BarterCategoryAdapter) adapter1).getItem(position);
        if (listener != null) {
            listener.onCategoryClick(rspBarterCommunication, bean);
        }
    }

}

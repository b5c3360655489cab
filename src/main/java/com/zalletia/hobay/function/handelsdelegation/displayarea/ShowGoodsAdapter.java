/*
 * Binds one card per seller: logo, name, company and a nested list of their products. Products
 * beyond the first two are folded away behind a footer that toggles them. The fold state lives in
 * the model's isOpen field rather than in the view holder, so a recycled card shows the same state
 * when it is rebound. Logo and "look more" taps go to the fragment through the child-click
 * listener. Product taps open the detail screen only for entries the model marks as game-over or
 * VIP.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class ShowGoodsAdapter extends BaseQuickAdapter<PspShowProduct, BaseViewHolder> {
    public ShowGoodsAdapter() {
        super(R.layout.item_showgoods);
    }


    @Override
    protected void convert(BaseViewHolder helper, PspShowProduct item) {
        // Registering these ids makes taps on them reach the fragment's onItemChildClick, with the
        // outer position of this card.
        helper.addOnClickListener(R.id.apply_icon)
                .addOnClickListener(R.id.tv_look_more);
        ImageLoader.loadImage((ImageView) helper.getView(R.id.apply_icon), item.getUserLogo());
        helper.setText(R.id.apply_name, item.getUserName());
        helper.setText(R.id.tv_firm_name_pro, item.getCompanyName());

        // A card with a null product list keeps whatever inner list a recycled holder last showed.
        if (item.getProductList() != null) {
            bindProductList(helper, item);

        }


    }

    /**
     * Chooses the visible slice from list size and item.isOpen. For example, with 5 products and
     * isOpen false, rows 0 and 1 show with an expand footer; with isOpen true, all 5 show with a
     * collapse footer. Lists of 2 or fewer never get a footer.
     */
    private void bindProductList(BaseViewHolder helper, PspShowProduct item) {
        List<PspShowProduct.ProductListBean> list = item.getProductList();

        // The inner RecyclerView keeps its adapter across recycling, so a null adapter marks the
        // first bind of this holder.
        RecyclerView goodsList = helper.getView(R.id.rcy_item_goods);
        GoodsAdapter goodsAdapter;
        // The first bind of a holder creates the inner adapter; recycled holders reuse it. Either
        // way it is filled according to item.isOpen.
        if (goodsList.getAdapter() == null) {
            goodsAdapter = new GoodsAdapter();
            // 如果 list.size() > 2 且未展开，则先截取前两条
            goodsAdapter.setNewData(list.size() > 2 && !item.isOpen ? list.subList(0, 2) : list);

            // Vertical scrolling is disabled so the whole product list is laid out within the card
            // and scrolls with the outer list.
            NonScrollableLinearLayoutManager manager = new NonScrollableLinearLayoutManager(mContext);
            manager.setScrollEnabled(false);
            goodsList.setLayoutManager(manager);
            goodsList.setAdapter(goodsAdapter);
        } else {
            goodsAdapter = (GoodsAdapter) goodsList.getAdapter();
            if (list.size() > 2) {
                if (item.isOpen) {
                    // 展开
                    goodsAdapter.setNewData(list);
                } else {
                    // 收起
                    goodsAdapter.setNewData(list.subList(0, 2));
                }
            } else {
                goodsAdapter.setNewData(list);
            }
        }

        // Existing footers are cleared first, so rebinding a recycled card never stacks a second
        // toggle footer.
        goodsAdapter.removeAllFooterView();
        if (list.size() > 2) {
            // 需要折叠
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_itemgoods_foot, null);
            TextView tvAllGoodsText = view.findViewById(R.id.tv_all_goods_text);
            tvAllGoodsText.setText(item.isOpen ? "收起" : "全部商品");
            GoodsAdapter finalGoodsAdapter = goodsAdapter;
            // The listener captures this card's item and list. Each tap swaps the visible data,
            // then flips isOpen and relabels, so the model keeps the state for later binds.
            view.setOnClickListener(v -> {
                if (item.isOpen) {
                    // 只显示前两条
                    finalGoodsAdapter.setNewData(list.subList(0, 2));
                } else {
                    // 显示所有
                    finalGoodsAdapter.setNewData(list);
                }
                item.isOpen = !item.isOpen;
                tvAllGoodsText.setText(item.isOpen ? "收起" : "全部商品");

            });
            goodsAdapter.addFooterView(view);
        }
        // The listener is replaced on every bind, so it always refers to the item currently bound
        // to this card.
        goodsAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (baseQuickAdapter instanceof GoodsAdapter) {
                // The position is looked up in the inner GoodsAdapter, so it indexes only the rows
                // currently shown.
                PspShowProduct.ProductListBean data = ((GoodsAdapter) baseQuickAdapter).getItem(position);
                boolean gameover = item.isGameover();
                boolean b = item.isVip();
                if (gameover || b) {
                    ProductDetailAct.start(mContext, data.getId());
                } else {
                    ToastUtils.show(R.string.team_members);
                }
            }

        });


    }

    /**
     * A linear manager with switchable vertical scrolling that also catches layout index errors.
     */
    class NonScrollableLinearLayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = true;

        public NonScrollableLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }

        /**
         * An IndexOutOfBoundsException thrown by the base layout pass is printed and swallowed,
         * leaving that layout pass incomplete instead of crashing.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


}

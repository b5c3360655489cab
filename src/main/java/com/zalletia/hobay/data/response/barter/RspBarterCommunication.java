package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCommunicationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One floor of a barter group's board: who posted it (the floor's head row), its number, what was
 * said, the goods offered, the categories wanted and the first comments. floorSecond is the id of
 * the poster's place in the group, which the floor's goods, categories and comments hang on.
 * joinOrPublish: 0 open, 1 joined, 2 published.
 */
public class RspBarterCommunication implements MultiItemEntity {
    /** Categories shown on the floor before the "see more" entry. */
    private static final int SHOWN_CATEGORIES = 5;
    /** Goods shown on the floor before the show-all row. */
    private static final int SHOWN_PRODUCTS = 2;

    public long id;
    public long floorSecond;
    public Long userId;
    public String headPortrait;
    public String name;
    public int floorNum;
    public String say;
    public Long joinTime;
    public int joinOrPublish;
    public String statusStr;
    public List<ProductsBean> products;
    public List<CategoryBean> categorys;
    public List<CommentBean> comments;
    public long commentNum;
    private transient List<MultiItemEntity> subItems;

    @Override
    public int getItemType() {
        return BarterCommunicationAdapter.TYPE_HEADER;
    }

    public Long getJoinData() {
        return joinTime;
    }

    /**
     * The wanted categories the floor shows: all of them, or the first five and a "see more"
     * entry (id -1) when there are more.
     */
    public List<CategoryBean> getCategory() {
        if (categorys == null || categorys.size() <= SHOWN_CATEGORIES + 1) {
            return categorys;
        }
        List<CategoryBean> shown = new ArrayList<>(categorys.subList(0, SHOWN_CATEGORIES));
        CategoryBean more = new CategoryBean();
        more.categoryId = -1L;
        more.categoryName = "看更多";
        shown.add(more);
        return shown;
    }

    /**
     * The rows under the floor's head row: its first two goods, a show-all row when it offers
     * more, and its comments.
     */
    public List<MultiItemEntity> getSubItem() {
        if (subItems == null) {
            subItems = new ArrayList<>();
            if (products != null) {
                for (int i = 0; i < products.size() && i < SHOWN_PRODUCTS; i++) {
                    products.get(i).parentBean = this;
                    subItems.add(products.get(i));
                }
                if (products.size() > SHOWN_PRODUCTS) {
                    subItems.add(new BarterShowOrCloseBean(this, floorSecond));
                }
            }
            if (comments != null && !comments.isEmpty()) {
                subItems.add(new BarterCommentBean(comments, commentNum, this));
            }
        }
        return subItems;
    }

    public static class CategoryBean {
        public long categoryId;
        public String categoryName;
    }
}

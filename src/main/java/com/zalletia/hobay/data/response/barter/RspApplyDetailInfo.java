package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.handelsdelegation.info.applyDetail.BarterApplyDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An application to join a barter group: who applies (the head row), the goods he brings and the
 * categories he wants.
 */
public class RspApplyDetailInfo implements MultiItemEntity {
    public long userId;
    public String headName;
    public String headHeadPortrait;
    public String headCompany;
    public String note;
    public String barterGroupTitle;
    public List<ProductsBean> products;
    public List<CategoriesBean> categories;

    @Override
    public int getItemType() {
        return BarterApplyDetailAdapter.TYPE_HEAD;
    }

    /**
     * The rows of the detail list: this head, the goods (a line under each but the last), the
     * tips row, then the categories.
     */
    public List<MultiItemEntity> generateData() {
        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(this);
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                products.get(i).showSubLine = i < products.size() - 1;
                rows.add(products.get(i));
            }
        }
        rows.add(() -> BarterApplyDetailAdapter.TYPE_TIPS);
        if (categories != null) {
            rows.addAll(categories);
        }
        return rows;
    }

    public static class ProductsBean implements MultiItemEntity {
        public long id;
        public String title;
        public String imageUrl;
        public double disPrice;
        public transient boolean showSubLine;

        public double getDisPrice() {
            return disPrice;
        }

        @Override
        public int getItemType() {
            return BarterApplyDetailAdapter.TYPE_PRODUCT;
        }
    }

    public static class CategoriesBean implements MultiItemEntity {
        public long categoryId;
        public String categoryName;

        @Override
        public int getItemType() {
            return BarterApplyDetailAdapter.TYPE_CATEGORY;
        }
    }
}

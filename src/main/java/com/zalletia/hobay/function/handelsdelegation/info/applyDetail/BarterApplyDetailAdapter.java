/*
 * Renders the detail rows in four layouts chosen by each item's getItemType: the applicant head,
 * products, a tips row and category cells. convert casts each item to the matching response bean.
 * The head binding also registers the child click ids that the activity handles in
 * onItemChildClick.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BarterApplyDetailAdapter extends BaseMultiItemQuickAdapter {

    public static final int TYPE_HEAD = 1;        // Head
    public static final int TYPE_PRODUCT = 2;     // 商品
    /**
     * Its value 3 is the literal the activity's item decoration tests to find where the category
     * cells start.
     */
    public static final int TYPE_TIPS = 3;        // 提示
    public static final int TYPE_CATEGORY = 4;    // 分类

    public BarterApplyDetailAdapter(List data) {
        super(data);
        addItemType(TYPE_HEAD, R.layout.item_barter_apply_detail_head);
        addItemType(TYPE_PRODUCT, R.layout.item_barter_apply_detail_product);
        addItemType(TYPE_TIPS, R.layout.item_barter_apply_detail_tips);
        addItemType(TYPE_CATEGORY, R.layout.item_barter_apply_detail_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MultiItemEntity) item);
    }

    protected void convertItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_HEAD:
                convertHead(helper, item);
                break;

            case TYPE_PRODUCT:
                convertProduct(helper, item);
                break;

            // Tips rows show only their layout's fixed content, so nothing is bound.
            case TYPE_TIPS:
                break;

            case TYPE_CATEGORY:
                RspApplyDetailInfo.CategoriesBean bean = (RspApplyDetailInfo.CategoriesBean) item;
                helper.setText(R.id.tv_category, bean.categoryName);
                break;
        }
    }

    private void convertHead(BaseViewHolder helper, MultiItemEntity item) {
        RspApplyDetailInfo detailInfo = (RspApplyDetailInfo) item;
        // These registrations are what make the activity's onItemChildClick fire for the shop
        // button, avatar, name and time views.
        helper.addOnClickListener(cn.tanpinhui.R.id.tv_check)
                .addOnClickListener(cn.tanpinhui.R.id.iv_header)
                .addOnClickListener(cn.tanpinhui.R.id.tv_name)
                .addOnClickListener(cn.tanpinhui.R.id.tv_time);
        ImageLoader.loadAvatar((ImageView) helper.getView(cn.tanpinhui.R.id.iv_header), detailInfo.headHeadPortrait);
        helper.setText(cn.tanpinhui.R.id.tv_name, detailInfo.headName);
        // The tv_time view is filled with the applicant's company.
        helper.setText(cn.tanpinhui.R.id.tv_time, detailInfo.headCompany);
        helper.setText(R.id.tv_say_what, detailInfo.note);
    }

    private void convertProduct(BaseViewHolder helper, MultiItemEntity item) {
        RspApplyDetailInfo.ProductsBean bean = (RspApplyDetailInfo.ProductsBean) item;
        ImageLoader.loadImage((ImageView) helper.getView(cn.tanpinhui.R.id.iv_product_img), bean.imageUrl);
        helper.setText(cn.tanpinhui.R.id.tv_product_title, bean.title);
        // The price is taken from getDisPrice and written to the view by PriceUtils.
        PriceUtils.showPrice(bean.getDisPrice(), (TextView) helper.getView(cn.tanpinhui.R.id.tv_price));
        // The divider under a product is toggled between visible and gone according to the bean's
        // showSubLine flag.
        helper.setGone(R.id.v_sub_line, bean.showSubLine);
    }
}

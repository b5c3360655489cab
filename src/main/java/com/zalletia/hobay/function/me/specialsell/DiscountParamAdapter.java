/*
 * Shows each selected item with an editable field where the seller types a discount when
 * discountType is 1, or otherwise a sale price. Each edit is written straight back into the item's
 * realDiscount or realPrice, and the commit presenter later reads these beans. Each bound field
 * gets one DiscountPriceWatcher kept in the field's tag, so a recycled row first drops the watcher
 * of the item it showed before.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class DiscountParamAdapter extends BaseQuickAdapter {

    /**
     * Fixed at construction; it decides the field's label, its input type and which bean field the
     * watcher writes.
     */
    private int discountType;

    public DiscountParamAdapter(List<DiscountGoodsBody.DiscountParamBean> data,int discountType) {
        super(R.layout.item_discount_goods_list, data);
        this.discountType = discountType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertDiscountItem(helper, (DiscountGoodsBody.DiscountParamBean) item);
    }

    protected void convertDiscountItem(BaseViewHolder helper, DiscountGoodsBody.DiscountParamBean item) {
        helper.getView(R.id.ll_set_discount_price).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_item_delete).setVisibility(View.VISIBLE);
        TextView tvSettingTitle = helper.getView(R.id.tv_setting_title);
        EditText etDiscount = helper.getView(R.id.tv_set_discount_price);
        // Removing the old watcher before setText matters: otherwise filling the field would fire
        // it and write this item's value into the item the row showed earlier.
        Object tag = etDiscount.getTag();
        if (tag!=null&&tag instanceof TextWatcher){
            etDiscount.removeTextChangedListener((TextWatcher) tag);
        }
        if (discountType==1) {
            tvSettingTitle.setText("折");
            PriceUtils.setDiscountInputType(etDiscount);
            etDiscount.setText(PriceUtils.formatPrice(item.realDiscount));
        }else if (discountType==2) {
            tvSettingTitle.setText(R.string.my_wallet);
            etDiscount.setText(PriceUtils.formatPrice(item.realPrice));
            PriceUtils.setPriceInputType(etDiscount);
        }
        // Puts the caret after the filled-in text.
        etDiscount.setSelection(etDiscount.getText().length());
        PriceUtils.setPriceText(item.price, helper.getView(R.id.item_discount_price));
        helper.setText(R.id.item_title, item.title)
                .addOnClickListener(R.id.rl_item_delete);

        ImageLoader.load(helper.getView(R.id.iv_item_img), item.imgurl);
        // The watcher is added only after the text is set, so filling the field does not count as
        // an edit.
        DiscountPriceWatcher discountPriceWatcher = new DiscountPriceWatcher(item, etDiscount);
        etDiscount.addTextChangedListener(discountPriceWatcher);
        etDiscount.setTag(discountPriceWatcher);
        // 设置预售
        TextView tvYufu = helper.getView(R.id.tv_yufu);
        TextView yufuPrice = helper.getView(R.id.tv_yufu_price);
        if (item.firstCategory == 3) {
            tvYufu.setVisibility(View.VISIBLE);
            yufuPrice.setVisibility(View.VISIBLE);
            yufuPrice.setTypeface(PriceUtils.getPriceTypeface());

            // The closing bracket follows the rounded advance payment, which is shown only for
            // category 3.
            yufuPrice.setText(PriceUtils.formatPrice(PriceUtils.roundPrice(item.minPrice, true)) + ")");
        } else {
            tvYufu.setVisibility(View.GONE);
            yufuPrice.setVisibility(View.GONE);
        }

    }
    /**
     * Writes each edit of one row's field into that row's bean, capping sale prices at the list
     * price.
     */
    private class DiscountPriceWatcher extends SimpleTextWatcher {
        private DiscountGoodsBody.DiscountParamBean bean;
        private EditText editText;
        private double originalPrice;
        public DiscountPriceWatcher(DiscountGoodsBody.DiscountParamBean bean, EditText etDiscount) {
            this.bean = bean;
            this.editText = etDiscount;
            // Captured once. A missing price leaves the special price uncapped.
            originalPrice = bean.price != null ? bean.price : Double.MAX_VALUE;
        }


        @Override
        public void afterTextChanged(Editable s) {
            String discountStr = s.toString().trim();
            if (!TextUtils.isEmpty(discountStr)) {
                // A null result leaves the bean as it was.
                Double discount = AddressUtils.parseDouble(discountStr);
                if (discount != null) {
                    if (bean == null) return;
                    if (discountType==1) {
                        bean.realDiscount = discount;
                    }else {
                        // A price above the cap is replaced: typing 150 for a 100 item shows a
                        // toast, resets the text to 100 and stores 100. The setText re-enters this
                        // watcher with the capped text.
                        if (discount>originalPrice) {
                            ToastUtils.show("最大价格为"+ PriceUtils.formatPrice(originalPrice));
                            editText.setText(PriceUtils.formatPrice(originalPrice));
                            editText.setSelection(editText.getText().length());
                            discount = originalPrice;
                        }
                        bean.realPrice = discount;
                    }
                }
            } else {
                // Clearing the field clears both values, which the commit presenter then rejects
                // as empty.
                bean.realDiscount = null;
                bean.realPrice = null;
            }
        }
    }
}

/*
 * Binds views from the inflated layout to the fragment's fields and routes taps on five views to
 * onViewClicked. The ids come from two R classes, and each description string names the field or
 * method that a missing view would break. Only views with click handlers are kept in fields, so
 * unbind can detach their listeners. unbind clears every bound field and listener and may run only
 * once per binding.
 */
package com.zalletia.hobay.function.publishproduct.card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;

public class PublishProductCardFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private PublishProductCardFragment target;

    private View viewAddPic;
    private View viewImmediatelyPublish;
    private View viewSelectType;
    private View viewSelectVolume;
    private View viewIntoWarehouse;

    public PublishProductCardFragment_ViewBinding(final PublishProductCardFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws with the given description when the id is not in
        // source. Every view bound here must therefore exist in the layout.
        target.mTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
        view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
        // castView checks the found view's type against TextView and uses the description in its
        // error on a mismatch.
        target.mIvAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'mIvAddPic'", TextView.class);
        viewAddPic = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. The fragment's onViewClicked
        // also applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtProductTitle = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_title, "field 'mEtProductTitle'", EditText.class);
        target.mEtProductDesc = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_desc, "field 'mEtProductDesc'", EditText.class);
        target.mEtProductPrice = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_price, "field 'mEtProductPrice'", EditText.class);
        target.mEtProductNumber = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_number, "field 'mEtProductNumber'", EditText.class);
        target.mEtBuyNum = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_buy_num, "field 'mEtBuyNum'", EditText.class);
        target.mRvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_image, "field 'mRvSelectImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_select_volume, "field 'mTvSelectVolume' and method 'onViewClicked'");
        target.mTvSelectVolume = Utils.castView(view, com.zalletia.hobay.R.id.tv_select_volume, "field 'mTvSelectVolume'", TextView.class);
        viewSelectVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
        target.mTvSelectType = Utils.castView(view, com.zalletia.hobay.R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
        viewSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mTvCash, mTbCash and mBgCash have no click handlers, so no view field is kept for them.
        target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
        target.mTbCash = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tb_cash, "field 'mTbCash'", ToggleButton.class);
        target.mBgCash = Utils.findRequiredView(source, com.zalletia.hobay.R.id.bg_cash, "field 'mBgCash'");
        // The two buttons bind only a click handler and no field. The fragment tells them apart by
        // view id.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_into_warehouse, "method 'onViewClicked'");
        viewIntoWarehouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_immediately_publish, "method 'onViewClicked'");
        viewImmediatelyPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PublishProductCardFragment target = this.target;
        // A second call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTips = null;
        target.mIvAddPic = null;
        target.mEtProductTitle = null;
        target.mEtProductDesc = null;
        target.mEtProductPrice = null;
        target.mEtProductNumber = null;
        target.mEtBuyNum = null;
        target.mRvSelectImage = null;
        target.mTvSelectVolume = null;
        target.mTvSelectType = null;
        target.mTvCash = null;
        target.mTbCash = null;
        target.mBgCash = null;

        // Removing the listeners and dropping the view references releases the fragment after
        // unbind.
        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
        viewSelectVolume.setOnClickListener(null);
        viewSelectVolume = null;
        viewSelectType.setOnClickListener(null);
        viewSelectType = null;
        viewIntoWarehouse.setOnClickListener(null);
        viewIntoWarehouse = null;
        viewImmediatelyPublish.setOnClickListener(null);
        viewImmediatelyPublish = null;
    }
}

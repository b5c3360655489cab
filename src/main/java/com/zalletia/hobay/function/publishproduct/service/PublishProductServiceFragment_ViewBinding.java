/*
 * Binds views from the fragment's inflated layout into fields of the target fragment, and sends
 * clicks on four views to the fragment's single onViewClicked handler through debouncing
 * listeners. The constructor does every lookup and listener attachment at once; unbind later
 * reverses both. The four view fields exist only so unbind can reach the views whose listeners it
 * must detach. Unbind may run only once, because the binding marks itself cleared by dropping its
 * target.
 */
package com.zalletia.hobay.function.publishproduct.service;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;

public class PublishProductServiceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private PublishProductServiceFragment target;

    /**
     * Kept only so unbind can remove this view's click listener; two of these four views have no
     * matching field on the target.
     */
    private View viewAddPic;
    private View viewSelectType;
    private View viewIntoWarehouse;
    private View viewImmediatelyPublish;

    public PublishProductServiceFragment_ViewBinding(final PublishProductServiceFragment target, View source) {
        this.target = target;

        View view;
        // The description string names what failed if ButterKnife cannot find a required view in
        // source.
        target.mTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
        // One lookup supplies both the field and the click source, so the description names both
        // uses.
        view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
        target.mIvAddPic = view;
        viewAddPic = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still pending, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share this handler, which must tell them apart by the
                // view passed in.
                target.onViewClicked(v);
            }
        });
        // Ids here come from two R classes, cn.tanpinhui.R and com.zalletia.hobay.R, and each must
        // resolve to a view present in the inflated layout.
        target.mEtProductTitle = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_title, "field 'mEtProductTitle'", EditText.class);
        target.mEtProductDesc = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_desc, "field 'mEtProductDesc'", EditText.class);
        target.mEtProductAllPrice = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_all_price, "field 'mEtProductAllPrice'", EditText.class);
        target.mEtProductPrice = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_price, "field 'mEtProductPrice'", EditText.class);
        target.mEtProductNumber = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_product_number, "field 'mEtProductNumber'", EditText.class);
        target.mRvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_image, "field 'mRvSelectImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
        // The view was first fetched as a plain View for the listener; castView then checks it is
        // a TextView before storing it in the typed field.
        target.mTvSelectType = Utils.castView(view, com.zalletia.hobay.R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
        viewSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtBuyNum = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_buy_num, "field 'mEtBuyNum'", EditText.class);
        target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
        // ToggleButton is the project's own widget from its huanBusiness package, not the Android
        // one.
        target.mTbCash = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tb_cash, "field 'mTbCash'", ToggleButton.class);
        target.mBgCash = Utils.findRequiredView(source, com.zalletia.hobay.R.id.bg_cash, "field 'mBgCash'");
        // Bound for clicks only; the fragment holds no field for this button, and the same holds
        // for the publish button below.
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
        PublishProductServiceFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Field references are cleared so the fragment no longer holds views from a layout it has
        // let go of.
        target.mTips = null;
        target.mIvAddPic = null;
        target.mEtProductTitle = null;
        target.mEtProductDesc = null;
        target.mEtProductAllPrice = null;
        target.mEtProductPrice = null;
        target.mEtProductNumber = null;
        target.mRvSelectImage = null;
        target.mTvSelectType = null;
        target.mEtBuyNum = null;
        target.mTvCash = null;
        target.mTbCash = null;
        target.mBgCash = null;

        // Detaching the listeners drops the anonymous classes, each of which captures the target
        // fragment.
        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
        viewSelectType.setOnClickListener(null);
        viewSelectType = null;
        viewIntoWarehouse.setOnClickListener(null);
        viewIntoWarehouse = null;
        viewImmediatelyPublish.setOnClickListener(null);
        viewImmediatelyPublish = null;
    }
}

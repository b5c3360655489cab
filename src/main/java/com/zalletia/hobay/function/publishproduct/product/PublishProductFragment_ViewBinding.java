/*
 * Binds the publish-product layout to a PublishProductFragment by looking up each required view by
 * id, storing it in the fragment's fields and attaching click listeners that all call the
 * fragment's single onViewClicked method. That method gets the clicked View, so it has to tell the
 * nine clickable views apart by id. Each clickable view is also kept in a private field of this
 * binder, so unbind can detach its listener even where the fragment has no field for it. After
 * unbind the binder cannot be used again.
 */
package com.zalletia.hobay.function.publishproduct.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

/**
 * des:发布商品
 */

public class PublishProductFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment; it is non-null from construction until unbind, and null afterwards marks
     * the bindings as cleared.
     */
    private PublishProductFragment target;

    /**
     * Clickable views are held here separately from the fragment's fields so unbind can remove
     * their listeners; btn_immediately_publish has no fragment field and is reachable only through
     * viewImmediatelyPublish.
     */
    private View viewAddPic;
    private View viewProductDetail;
    private View viewProductPhase;
    private View viewSelectType;
    private View viewSpecification;
    private View viewFreight;//运费
    private View viewProductType;
    private View viewWarehouse;
    private View viewImmediatelyPublish;

    /**
     * source is the root view that every id is looked up under; each findRequiredView call throws
     * if its id is absent, and the quoted description is used in that error to name the field or
     * method that needed it.
     */
    public PublishProductFragment_ViewBinding(final PublishProductFragment target, View source) {
        this.target = target;
        target.mRl = Utils.findRequiredView(source, R.id.rl, "field 'mRl'");
        // Ids here come from two resource classes, com.zalletia.hobay.R and cn.tanpinhui.R, so the
        // layout must contain ids from both.
        target.mTips = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_tips, "field 'mTips'");
        // One View serves as both the mIvAddPic field and the click target, which is why the
        // description names both the field and onViewClicked.
        View view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
        target.mIvAddPic = view;
        viewAddPic = view;
        // The listener forwards the raw View, so onViewClicked receives the add-picture image
        // itself and must branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType looks up and casts in one step, failing if the view is not a
        // RecyclerView.
        target.mRvSelectImage = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.rv_select_image, "field 'mRvSelectImage'", RecyclerView.class);
        target.mEtProductTitle = Utils.findRequiredViewAsType(source, R.id.et_product_title, "field 'mEtProductTitle'", EditText.class);
        // The view is fetched as a plain View first so the same reference can take the listener,
        // then castView checks that it is a TextView before assigning mTvProductDesc.
        view = Utils.findRequiredView(source, R.id.tv_product_detail, "field 'mTvProductDesc' and method 'onViewClicked'");
        target.mTvProductDesc = Utils.castView(view, R.id.tv_product_detail, "field 'mTvProductDesc'", TextView.class);
        viewProductDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_phase, "field 'mTvProductPhase' and method 'onViewClicked'");
        target.mTvProductPhase = Utils.castView(view, R.id.tv_product_phase, "field 'mTvProductPhase'", TextView.class);
        viewProductPhase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
        target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
        viewSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_specification, "field 'mTvSpecification' and method 'onViewClicked'");
        target.mTvSpecification = Utils.castView(view, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
        viewSpecification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Freight is looked up through the second resource class, like tv_tips, iv_add_pic and
        // rv_select_image.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_freight, "field 'mTvFreight' and method 'onViewClicked'");
        target.mTvFreight = Utils.castView(view, cn.tanpinhui.R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        viewFreight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mTvData is bound for display only and gets no click listener.
        target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_product_type, "field 'mTvProductType' and method 'onViewClicked'");
        target.mTvProductType = Utils.castView(view, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
        viewProductType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The buy-count EditText is bound without a listener; its text is read by the fragment,
        // not routed through onViewClicked.
        target.mEtBuyNum = Utils.findRequiredViewAsType(source, R.id.et_buy_num, "field 'mEtBuyNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_into_warehouse, "field 'mBtnWarehouse' and method 'onViewClicked'");
        target.mBtnWarehouse = Utils.castView(view, R.id.btn_into_warehouse, "field 'mBtnWarehouse'", Button.class);
        viewWarehouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The publish button is bound only for its click, so the description names just the method
        // and no target field is set.
        view = Utils.findRequiredView(source, R.id.btn_immediately_publish, "method 'onViewClicked'");
        viewImmediatelyPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears everything set in the constructor; a second call throws IllegalStateException because
     * this.target is already null.
     */
    @Override
    public void unbind() {
        PublishProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the other fields are cleared, so a repeated unbind fails at the
        // check above instead of calling setOnClickListener on null views.
        this.target = null;

        // Nulling the fragment's fields stops it from holding the views after the layout is gone.
        target.mRl = null;
        target.mTips = null;
        target.mIvAddPic = null;
        target.mRvSelectImage = null;
        target.mEtProductTitle = null;
        target.mTvProductDesc = null;
        target.mTvProductPhase = null;
        target.mTvSelectType = null;
        target.mTvSpecification = null;
        target.mTvFreight = null;
        target.mTvData = null;
        target.mTvProductType = null;
        target.mEtBuyNum = null;
        target.mBtnWarehouse = null;

        // Removing each listener drops the anonymous listener objects, which capture the fragment,
        // from the views.
        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
        viewProductDetail.setOnClickListener(null);
        viewProductDetail = null;
        viewProductPhase.setOnClickListener(null);
        viewProductPhase = null;
        viewSelectType.setOnClickListener(null);
        viewSelectType = null;
        viewSpecification.setOnClickListener(null);
        viewSpecification = null;
        viewFreight.setOnClickListener(null);
        viewFreight = null;
        viewProductType.setOnClickListener(null);
        viewProductType = null;
        viewWarehouse.setOnClickListener(null);
        viewWarehouse = null;
        viewImmediatelyPublish.setOnClickListener(null);
        viewImmediatelyPublish = null;
    }
}

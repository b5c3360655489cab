/*
 * Wires the deal-detail screen's views into the fields of a DealDetailActivity and sends back-icon
 * clicks to its onViewClicked, then undoes both in unbind. The constructor looks up each view by
 * id under a root view, checks its class and stores it on the activity. unbind reverses this by
 * nulling every field and detaching the click listener. Every lookup is required, so binding must
 * happen after the activity's layout is inflated, and unbind may run only once per binding.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.info.view.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DealDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private DealDetailActivity target;

    /**
     * Kept so unbind can still reach the back icon and remove its listener after mIvBack has been
     * nulled on the activity.
     */
    private View backView;

    /**
     * Searches the window's decor view, so any id in the activity's window can be found; call it
     * only once the content view is set.
     */
    public DealDetailActivity_ViewBinding(DealDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredViewAsType throws when an id is absent or the view has another class, and
     * the quoted text names the field in that error. Fields are assigned in order, so a failure
     * partway through leaves the earlier fields set.
     */
    public DealDetailActivity_ViewBinding(final DealDetailActivity target, View source) {
        this.target = target;

        // Holds the untyped back view so the same instance can both be cast into mIvBack and be
        // given the click listener.
        View view;
        target.mEtvRight = Utils.findRequiredViewAsType(source, R.id.etv_right, "field 'mEtvRight'", ExpandableTextView.class);
        target.mTvDealTitle = Utils.findRequiredViewAsType(source, R.id.tv_deal_title, "field 'mTvDealTitle'", TextView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_right, "field 'mTvRight'", TextView.class);
        // The lookup is split into findRequiredView and castView because the untyped view is also
        // needed for the listener; the description names both the field and the method for the
        // error text.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, cn.tanpinhui.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter rather than this.target, so the listener
                // still refers to the activity after unbind nulls the field; unbind removes the
                // listener for that reason.
                target.onViewClicked();
            }
        });
        target.rlvColonel = Utils.findRequiredViewAsType(source, R.id.rlv_colonel, "field 'rlvColonel'", RelativeLayout.class);
        target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
        target.tvDealSite = Utils.findRequiredViewAsType(source, R.id.tv_deal_site, "field 'tvDealSite'", TextView.class);
        target.tvDealSiteName = Utils.findRequiredViewAsType(source, R.id.tv_deal_site_name, "field 'tvDealSiteName'", TextView.class);
        target.tvDealRental = Utils.findRequiredViewAsType(source, R.id.tv_deal_rental, "field 'tvDealRental'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        target.tvProcurementMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_procurement_merchant_num, "field 'tvProcurementMerchantNum'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", LinearLayout.class);
        target.tvWantBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_want_buy_num, "field 'tvWantBuyNum'", TextView.class);
        target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", LinearLayout.class);
        target.tvPurchasePower = Utils.findRequiredViewAsType(source, R.id.tv_purchase_power, "field 'tvPurchasePower'", TextView.class);
        target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", LinearLayout.class);
        target.tvCheckMerchant = Utils.findRequiredViewAsType(source, R.id.tv_check_merchant, "field 'tvCheckMerchant'", TextView.class);
        target.rpgDrinks = Utils.findRequiredViewAsType(source, R.id.rpg_drinks, "field 'rpgDrinks'", RoundProgress.class);
        target.rpgWiring = Utils.findRequiredViewAsType(source, R.id.rpg_wiring, "field 'rpgWiring'", RoundProgress.class);
        target.rpgMealCoupon = Utils.findRequiredViewAsType(source, R.id.rpg_meal_coupon, "field 'rpgMealCoupon'", RoundProgress.class);
        target.rpgClothing = Utils.findRequiredViewAsType(source, R.id.rpg_clothing, "field 'rpgClothing'", RoundProgress.class);
        target.tvDesiredClass = Utils.findRequiredViewAsType(source, R.id.tv_desired_class, "field 'tvDesiredClass'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.name, "field 'name'", TextView.class);
        target.infoDeal = Utils.findRequiredViewAsType(source, R.id.info_deal, "field 'infoDeal'", NestedScrollView.class);
        target.btnApplyToJoin = Utils.findRequiredViewAsType(source, R.id.btn_apply_to_join, "field 'btnApplyToJoin'", Button.class);
        target.join = Utils.findRequiredViewAsType(source, R.id.join, "field 'join'", LinearLayout.class);
        target.tvMatching = Utils.findRequiredViewAsType(source, R.id.tv_matching, "field 'tvMatching'", TextView.class);
        target.tvEnterpriseNum = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_num, "field 'tvEnterpriseNum'", TextView.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
        target.rcyInformation = Utils.findRequiredViewAsType(source, R.id.rcy_information, "field 'rcyInformation'", RecyclerView.class);
        target.tvWiring = Utils.findRequiredViewAsType(source, R.id.tv_wiring, "field 'tvWiring'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvClothing = Utils.findRequiredViewAsType(source, R.id.tv_clothing, "field 'tvClothing'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.rtyIntent = Utils.findRequiredViewAsType(source, R.id.rty_intent, "field 'rtyIntent'", RelativeLayout.class);
        target.rtyDesiredClass = Utils.findRequiredViewAsType(source, R.id.rty_desired_class, "field 'rtyDesiredClass'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DealDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here so the activity keeps no view
        // references after unbinding; a new binding added above needs a matching line here.
        target.mEtvRight = null;
        target.mTvDealTitle = null;
        target.mTvCenter = null;
        target.mTvRight = null;
        target.mIvBack = null;
        target.rlvColonel = null;
        target.ivDetailImg = null;
        target.tvDealSite = null;
        target.tvDealSiteName = null;
        target.tvDealRental = null;
        target.tvVolume = null;
        target.tvRemainingTime = null;
        target.tvProcurementMerchantNum = null;
        target.num = null;
        target.tvWantBuyNum = null;
        target.num1 = null;
        target.tvPurchasePower = null;
        target.num2 = null;
        target.tvCheckMerchant = null;
        target.rpgDrinks = null;
        target.rpgWiring = null;
        target.rpgMealCoupon = null;
        target.rpgClothing = null;
        target.tvDesiredClass = null;
        target.icon = null;
        target.name = null;
        target.infoDeal = null;
        target.btnApplyToJoin = null;
        target.join = null;
        target.tvMatching = null;
        target.tvEnterpriseNum = null;
        target.categoryName = null;
        target.rcyInformation = null;
        target.tvWiring = null;
        target.tvCoupon = null;
        target.tvClothing = null;
        target.tvCompanyName = null;
        target.rtyIntent = null;
        target.rtyDesiredClass = null;

        // backView is the same view as mIvBack, and clearing its listener drops the anonymous
        // listener that refers to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

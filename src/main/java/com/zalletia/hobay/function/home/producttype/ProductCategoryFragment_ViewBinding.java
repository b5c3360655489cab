/*
 * Looks up the tab layout and the view pager in the source view and stores them in the fragment's
 * fields, failing when either view is missing or of another type. unbind clears both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.home.producttype;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class ProductCategoryFragment_ViewBinding implements Unbinder {
    private ProductCategoryFragment target;

    public ProductCategoryFragment_ViewBinding(ProductCategoryFragment target, View source) {
        this.target = target;

        target.mTabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'mTabCategory'", TabLayout.class);
        target.mVpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'mVpCategory'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProductCategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabCategory = null;
        target.mVpCategory = null;
    }
}

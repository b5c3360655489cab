/*
 * Shows top-level product categories as tabs over a ViewPager, one page per category. loadData
 * asks the presenter to fetch the list, and the presenter calls showCategories back. That method
 * builds a ProductTypeFragment for each category holding its subcategories and names each tab
 * after its category.
 */
package com.zalletia.hobay.function.home.producttype;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryFragment extends BaseFragment implements ProductCategoryContract.CategoryView {

    @BindView(R.id.tab_category)
    TabLayout mTabCategory;
    @BindView(R.id.vp_category)
    ViewPager mVpCategory;

    private ProductCategoryPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // Kept as the concrete type so loadData can call loadCategories; attachView lets the
        // presenter call back into this view.
        presenter = new ProductCategoryPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        // Linked before any adapter exists; the tabs fill in once showCategories sets one.
        mTabCategory.setupWithViewPager(mVpCategory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_category;
    }

    @Override
    public void loadData() {
        presenter.loadCategories();
    }

    @Override
    public void showCategories(List<ProductTypeResponse> categories) {
        // A null list leaves the pager as it was.
        if (categories == null) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>(categories.size());
        for (ProductTypeResponse category : categories) {
            ProductTypeFragment fragment = new ProductTypeFragment();
            // Passed before the page is attached, because ProductTypeFragment hands its types to
            // its adapter only in initViews.
            fragment.setTypes(category.categorys);
            fragments.add(fragment);
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).name;
            }
        };
        mVpCategory.setAdapter(adapter);
    }
}

/*
 * Lets the user pick up to five products across five tabbed lists and returns them to the caller.
 * Each tab is a ChatSelectGoodsChildFragment that reports clicks through onProductSelected. The
 * activity keeps the shared selection list and each product's isSelected flag, updates the counter
 * label and the confirm button, and on confirm puts the list in the result intent. Clearing the
 * selection posts RxBus event 14 so that child fragments subscribed to it redraw their lists.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ChatSelectGoodsActivity extends BaseActivity implements ChatSelectGoodsChildFragment.ProductSelectListener {
    public static final String EXTRA_SELECTED_PRODUCT = "args_seleted_product";
    public static final int RESULT_CODE_SELECTED = 101;
    @BindView(cn.tanpinhui.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(cn.tanpinhui.R.id.view_pager)
    ViewPager viewPager;
    @BindView(cn.tanpinhui.R.id.tv_center)
    TextView mTvCenter;
    @BindView(cn.tanpinhui.R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_select_item)
    TextView mTVSelectItem;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    private ArrayList<RspChatProduct> selectedProducts = new ArrayList<>();
    /**
     * String resource ids of the tab titles; the same ids are handed to each child as its enter
     * position.
     */
    private int[] pageTitleRes;

    /**
     * 启动此界面
     *
     * @param activity
     * @param requestCode
     */
    public static void start(Activity activity, int requestCode) {
        // The result arrives with RESULT_CODE_SELECTED rather than RESULT_OK, and only when
        // confirm is pressed.
        activity.startActivityForResult(new Intent(activity, ChatSelectGoodsActivity.class), requestCode);
    }

    @Override
    public void initView() {
        mTvCenter.setText("选择商品");
        setupViewPager();
    }

    private void setupViewPager() {
        pageTitleRes = getTabTitles();
        FragmentPagerAdapter adapter =
                new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // The child receives the tab's title resource id, not its index, as
                        // EXTRA_ENTER_POSITION.
                        return createChildFragment(pageTitleRes[position]);
                    }

                    @Override
                    public int getCount() {
                        return pageTitleRes.length;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return getString(pageTitleRes[position]);
                    }
                };
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every tab's fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    private Fragment createChildFragment(int enterPosition) {
        ChatSelectGoodsChildFragment childFragment = new ChatSelectGoodsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ChatSelectGoodsChildFragment.EXTRA_ENTER_POSITION, enterPosition);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    private int[] getTabTitles() {
        return new int[]{
                R.string.chat_my_collection,
                R.string.shopping_cart,
                R.string.chat_already_buy,
                R.string.chat_browsed,
                R.string.chat_my_product
        };
    }

    @Override
    public void onPrepare() {

    }

    @OnClick({cn.tanpinhui.R.id.iv_back, cn.tanpinhui.R.id.tv_right, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.tanpinhui.R.id.iv_back:
                onBackPressed();
                break;
            case cn.tanpinhui.R.id.tv_right:
                ToastUtils.showToast("点击了搜索");
                break;
            case R.id.bt_confirm:
                Intent intent = new Intent();
                // Products may come from different tabs; putParcelableArrayListExtra requires
                // RspChatProduct to be Parcelable.
                intent.putParcelableArrayListExtra(EXTRA_SELECTED_PRODUCT, selectedProducts);
                setResult(RESULT_CODE_SELECTED, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onProductSelected(RspChatProduct product, boolean cleared) {
        // Clearing resets every selected product's flag and empties the list; product is ignored
        // here and may be null.
        if (cleared) {
            for (RspChatProduct selectedProduct : selectedProducts) {
                selectedProduct.isSelected = false;
            }
            selectedProducts.clear();
            mBtConfirm.setEnabled(selectedProducts.size() > 0);
            mTVSelectItem.setText(getString(R.string.how_many_in_five, selectedProducts.size()));
            // Event code 14 is what ChatSelectGoodsChildFragment subscribes to in order to redraw
            // its rows with the reset flags.
            RxBus.getInstance().post(14,true);
            return true;
        }
        // isSelected still holds the state from before the click, because the caller toggles it
        // only after a true return. With five selected, clicking a sixth returns false and nothing
        // changes, while clicking a selected one removes it.
        if (!product.isSelected && selectedProducts.size() >= 5) {
            ToastUtils.showToast("最多只能选择5个商品");
            return false;
        }
        if (product.isSelected) {
            selectedProducts.remove(product);
        } else {
            selectedProducts.add(product);
        }
        mBtConfirm.setEnabled(selectedProducts.size() > 0);
        mTVSelectItem.setText(getString(R.string.how_many_in_five, selectedProducts.size()));
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_chat_select_goodes;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}

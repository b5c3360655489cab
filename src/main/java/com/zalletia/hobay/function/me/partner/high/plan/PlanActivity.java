/*
 * Shows the current user's shop page: a product list that pages in more items as it scrolls, a
 * title with the shop name and a share button. The presenter created in createPresenter reports
 * back through showShopStatus and showProductList. setupTitleBar builds the adapter those
 * callbacks write to, so it has to run before either of them arrives. onReload starts both
 * requests, showShopStatus builds the share data that showShareDialog needs, and hasMore, set by
 * showProductList, decides whether loadNextPage asks for another page.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.module.config.ChannelConfig;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.umeng.socialize.UMShareAPI;

public class PlanActivity extends BaseActivity implements PlanContract.PlanView {

    @BindView(R.id.rv_product_list)
    RecyclerView mRvProductList;
    @BindView(R.id.vs)
    ViewStub mVs;
    @BindView(cn.tanpinhui.R.id.tv_center)
    TextView mTvCenter;
    @BindView(cn.tanpinhui.R.id.tv_right)
    TextView mTvRight;
    private PlanAdapter adapter;
    /**
     * Written only by showProductList, so it stays false until a first page has arrived with a
     * full page of results.
     */
    private boolean hasMore;
    private PlanPresenter presenter;
    private ShareBean shareBean;

    @Override
    public int getLayoutId() {
        return R.layout.act_paetner_plan;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PlanPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setupTitleBar() {
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_share, 0);
        mTvRight.setVisibility(View.VISIBLE);

        adapter = new PlanAdapter();

        mRvProductList.setAdapter(adapter);
        // The decoration adds a 10dp gap, and isLastItem tells it which child is last using the
        // adapter's current item count.
        mRvProductList.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dp2px(10)) {
            @Override
            protected boolean isLastItem(int childLayoutPos) {
                return childLayoutPos == adapter.getItemCount() - 1;
            }
        });

        // The adapter calls this listener when more items are wanted, and loadNextPage ignores the
        // call while hasMore is false.
        adapter.setOnLoadMoreListener(this::loadNextPage);

    }

    private void loadNextPage() {
        if (this.hasMore) {
            // With 20 products loaded, the next request is for page 20 / 10 + 1 = 3.
            long userId = UserManager.getInstance().getUserId();
            // Pages hold 10 products each
            presenter.loadProductList(userId, adapter.getData().size() / 10 + 1);
        }
    }

    @Override
    public void onReload() {
        long userId = UserManager.getInstance().getUserId();
        presenter.loadShopInfo();
        // Reloading always asks for page 1 again, next to a fresh shop-info request.
        presenter.loadProductList(userId, 1);
        // The stub becomes an overlay that hides itself when tapped.
        View view = mVs.inflate();
        view.setOnClickListener(view1 -> hideView(view, view1));

    }

    private static void hideView(View view, View v) {
        view.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_product, cn.tanpinhui.R.id.iv_back, cn.tanpinhui.R.id.tv_right})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_product: {
                super.startFragment(super.getString(R.string.publish_product), PublishProductListFragment.class);
            }
            break;
            case cn.tanpinhui.R.id.iv_back: {
                super.onBackPressed();
            }
            break;
            case cn.tanpinhui.R.id.tv_right: {
                showShareDialog();
            }
            break;
        }

    }

    private void showShareDialog() {
        // Until showShopStatus has built shareBean, tapping share does nothing.
        if (shareBean == null) {
            return;
        }
        new ShareDialog(mActivity).addCopyLinkItem().setShareBean(shareBean).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the UMeng share API so that share flows which return through
        // an activity result can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void showShopStatus(RspLoginResponse resp) {
        StoreInformation storeInformation = resp.storeinformation;
        adapter.setStoreInfo(storeInformation);
        // The title and share text use the logged-in user's name from UserManager, while the link
        // and logo come from the store info in the response.
        String shopName = UserManager.getInstance().getUserName();

        mTvCenter.setText(String.format("%s的店铺", shopName));

        // The relative path carries the store's userId and is turned into a full link by
        // ChannelConfig.UrlBuilder.
        String url = "partnerPage/no_partnerCreatePlan?shopUserId=" + storeInformation.userId;
        String link = ChannelConfig.UrlBuilder.buildUrl(url);
        String content = "我是" + shopName + "，用自己公司产品换办公采购、吃住玩乐、商企服务！";
        String desc = "在哔嗒，我已为公司节省数十万现金采购成本，免费加入老板人脉圈，资源对接，零成本获客！好货拿来换，生意大家赚！";
        shareBean = new ShareBean(link, content, desc, ImageLoader.getImageUrl(storeInformation.shopLogo), this);
    }

    @Override
    public void showProductList(RspSearchInfo<ProductInfoResponse> resp, boolean isLoadingMore) {
        if (resp != null && resp.result != null) {
            if (isLoadingMore) {
                adapter.addData(resp.result);
            } else {
                adapter.setData(resp.result);
            }
            // A page of 10 or more results means another page may exist. For example, 7 results
            // stop paging, and so does a null response or a null result.
            this.hasMore = resp.result.size() >= 10;
        } else {
            this.hasMore = false;
        }

    }
}

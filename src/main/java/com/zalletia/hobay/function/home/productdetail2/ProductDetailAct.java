package com.zalletia.hobay.function.home.productdetail2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

/**
 * A product's page: its first picture, title, price, seller and description, loaded by id.
 */
public class ProductDetailAct extends BaseActivity {
    private static final String ARGS_PRODUCT_ID = "args_product_id";
    private static final String ARGS_SKU_ID = "args_sku_id";

    private BasePresenter<ProductDetailAct> presenter;

    /**
     * The product with one of its stock items (a swap good's sku) picked.
     */
    public static void start(Context context, long productId, long skuId) {
        start(context, new Intent(context, ProductDetailAct.class).putExtra(ARGS_PRODUCT_ID, productId).putExtra(ARGS_SKU_ID, skuId));
    }

    public static void start(Context context, long productId) {
        start(context, new Intent(context, ProductDetailAct.class).putExtra(ARGS_PRODUCT_ID, productId));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_product_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BasePresenter<>(this);
        return presenter;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.product_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        long id = getIntent().getLongExtra(ARGS_PRODUCT_ID, -1L);
        presenter.request(presenter.getApi().getProductById(id), this::showProduct);
    }

    private void showProduct(ResultResponse<RspSingleProductInfo> response) {
        RspSingleProductInfo info = response == null ? null : response.result;
        if (info == null) {
            return;
        }
        ImageLoader.load((ImageView) findViewById(R.id.iv_product_pic),
                info.productImages != null && info.productImages.size() > 0 ? info.productImages.get(0).imageUrl : "");
        ProductUtils.setTitle(findViewById(R.id.tv_title), info.title, info.mainStorageId, info.productType);
        ((TextView) findViewById(R.id.tv_price)).setText(new PriceTextBuilder(info.price, info.productType).build());
        ((TextView) findViewById(R.id.tv_company_name)).setText(info.companyName);
        ((TextView) findViewById(R.id.tv_description)).setText(info.description);
    }
}

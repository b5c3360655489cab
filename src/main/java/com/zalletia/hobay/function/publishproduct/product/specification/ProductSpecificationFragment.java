/*
 * Edits up to three specification levels and one shared price and stock, then turns them into one
 * stock per combination of values. initView fills the name and value fields from the levels in the
 * arguments and the price fields from the first entry of PublishProductFragment.productStockMap.
 * confirm parses the fields, rebuilds each level while keeping the pictures of values that stay,
 * expands the levels with combine, replaces the static stockMap and finishes the activity with the
 * levels and stocks as its result.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.attributes.ProductAttributes;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The specifications of a goods: up to three names, each with its values ("红，蓝"), and one price
 * and stock for every combination of values. It returns the stocks under "attributes" (appTag is the
 * index of the first value) and the values of each level under first/second/thirdAttributes, and
 * leaves the stocks by value flag in stockMap. A supermarket's goods (isMarket) also take the
 * purchase price of every stock.
 */
public class ProductSpecificationFragment extends BaseFragment {
    /**
     * Replaced by a new map on each confirm and keyed by getValueFlag of each stock, so stocks
     * from an earlier confirm do not linger.
     */
    public static ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> stockMap = new ArrayMap<>();
    /**
     * The three arrays are read by the same index: level i has its name field, values field and
     * result key at position i.
     */
    private static final int[] NAME_IDS = {R.id.et_spec_name_1, R.id.et_spec_name_2, R.id.et_spec_name_3};
    private static final int[] VALUE_IDS = {R.id.et_spec_values_1, R.id.et_spec_values_2, R.id.et_spec_values_3};
    private static final String[] KEYS = {"firstAttributes", "secondAttributes", "thirdAttributes"};
    private EditText mEtPrice;
    private EditText mEtStock;
    private EditText mEtBuyingPrice;
    private boolean market;

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_specification;
    }

    @Override
    public void initView() {
        mEtPrice = getView().findViewById(R.id.et_price);
        mEtStock = getView().findViewById(R.id.et_stock);
        mEtBuyingPrice = getView().findViewById(R.id.et_buying_price);
        Bundle bundle = getArguments();
        // A supermarket's goods also take the purchase price.
        market = bundle != null && bundle.getBoolean("isMarket");
        mEtBuyingPrice.setVisibility(market ? View.VISIBLE : View.GONE);
        // The bundle check sits in the loop condition, so with no arguments nothing is prefilled;
        // a level with no saved values leaves its fields as the layout has them.
        for (int i = 0; i < KEYS.length && bundle != null; i++) {
            ArrayList<ProductAttributes> attrs = bundle.getParcelableArrayList(KEYS[i]);
            if (attrs == null || attrs.isEmpty()) {
                continue;
            }
            // The values are joined with the full-width comma, which the split in confirm accepts
            // back.
            List<String> values = new ArrayList<>();
            for (ProductAttributes attr : attrs) {
                values.add(attr.value);
            }
            ((EditText) getView().findViewById(NAME_IDS[i])).setText(attrs.get(0).name);
            ((EditText) getView().findViewById(VALUE_IDS[i])).setText(TextUtils.join("，", values));
        }
        if (PublishProductFragment.productStockMap != null && !PublishProductFragment.productStockMap.isEmpty()) {
            // Only the first stock's price, stock and purchase price are shown, matching how
            // confirm gives every stock the same ones; a negative price or quantity leaves its
            // field blank.
            PublishProductRequest.ProductStockWithStockImagesBean stock = PublishProductFragment.productStockMap.valueAt(0);
            if (stock.price >= 0) mEtPrice.setText(String.valueOf(stock.price));
            if (stock.qty >= 0) mEtStock.setText(String.valueOf(stock.qty));
            if (stock.buyingPrice != null) mEtBuyingPrice.setText(String.valueOf(stock.buyingPrice));
        }
        getView().findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        Bundle bundle = getArguments();
        List<ArrayList<ProductAttributes>> levels = new ArrayList<>();
        for (int i = 0; i < NAME_IDS.length; i++) {
            // Empty rows are skipped and levels is compacted, so filling only the first and third
            // rows gives two levels, sent under firstAttributes and secondAttributes.
            String name = ((EditText) getView().findViewById(NAME_IDS[i])).getText().toString().trim();
            String values = ((EditText) getView().findViewById(VALUE_IDS[i])).getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(values)) {
                continue;
            }
            ArrayList<ProductAttributes> old = bundle == null ? null : bundle.getParcelableArrayList(KEYS[i]);
            ArrayList<ProductAttributes> level = new ArrayList<>();
            // Splits on any run of half-width commas, full-width commas or whitespace, so "S，M L"
            // gives three values; duplicates are kept.
            for (String value : values.split("[,，\\s]+")) {
                if (TextUtils.isEmpty(value)) continue;
                ProductAttributes attr = new ProductAttributes();
                attr.name = name;
                attr.value = value;
                // A value kept from before keeps its picture.
                if (old != null) {
                    // The loop does not stop at a match, so if the old level held the same value
                    // twice, the last one's picture wins.
                    for (ProductAttributes o : old) {
                        if (value.equals(o.value)) {
                            attr.imageUrl = o.imageUrl;
                            attr.localPath = o.localPath;
                        }
                    }
                }
                level.add(attr);
            }
            if (!level.isEmpty()) levels.add(level);
        }
        if (levels.isEmpty()) {
            ToastUtils.show("请填写规格名称和规格值");
            return;
        }
        double price;
        int qty;
        Double buyingPrice = null;
        // Any parse failure, an empty field included, stops the confirm; the purchase price is
        // required only for a supermarket's goods and stays null otherwise.
        try {
            price = Double.parseDouble(mEtPrice.getText().toString().trim());
            qty = Integer.parseInt(mEtStock.getText().toString().trim());
            if (market) buyingPrice = Double.parseDouble(mEtBuyingPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.show(market ? "请填写价格、进货价和库存" : "请填写价格和库存");
            return;
        }
        ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> stocks = new ArrayList<>();
        // Starts at depth 0 with nothing picked and first index -1; combine sets the real first
        // index at depth 0.
        combine(levels, 0, new ArrayList<>(), -1, price, qty, stocks);
        for (PublishProductRequest.ProductStockWithStockImagesBean stock : stocks) {
            stock.buyingPrice = buyingPrice;
        }
        stockMap = new ArrayMap<>();
        for (PublishProductRequest.ProductStockWithStockImagesBean stock : stocks) {
            stockMap.put(stock.getValueFlag(), stock);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("attributes", stocks);
        for (int i = 0; i < KEYS.length; i++) {
            // Unused keys are put with a null list, so the receiver reads no levels for them.
            intent.putParcelableArrayListExtra(KEYS[i], i < levels.size() ? levels.get(i) : null);
        }
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    /**
     * One stock for each combination of one value per level, in the order of the levels.
     */
    private void combine(List<ArrayList<ProductAttributes>> levels, int depth, List<ProductAttributes> picked, int firstIndex,
                         double price, int qty, List<PublishProductRequest.ProductStockWithStockImagesBean> out) {
        // A full combination has one value per level in picked, in level order; levels [S, M] and
        // [red, blue] give S-red, S-blue, M-red and M-blue with appTag 0, 0, 1 and 1.
        if (depth == levels.size()) {
            PublishProductRequest.ProductStockWithStockImagesBean stock = new PublishProductRequest.ProductStockWithStockImagesBean();
            stock.price = price;
            stock.qty = qty;
            stock.usableQty = qty;
            stock.appTag = firstIndex;
            stock.productStockSkuWithSpecifications = new ArrayList<>();
            for (ProductAttributes attr : picked) {
                PublishProductRequest.ProductStockSkuWithSpecificationsBean sku = new PublishProductRequest.ProductStockSkuWithSpecificationsBean();
                sku.name = attr.name;
                sku.value = attr.value;
                sku.specification = new PublishProductRequest.SpecificationsBean();
                sku.specification.name = attr.name;
                stock.productStockSkuWithSpecifications.add(sku);
            }
            out.add(stock);
            return;
        }
        ArrayList<ProductAttributes> level = levels.get(depth);
        for (int i = 0; i < level.size(); i++) {
            picked.add(level.get(i));
            combine(levels, depth + 1, picked, depth == 0 ? i : firstIndex, price, qty, out);
            // Removing the last pick after each branch lets one picked list be reused through the
            // whole recursion.
            picked.remove(picked.size() - 1);
        }
    }
}

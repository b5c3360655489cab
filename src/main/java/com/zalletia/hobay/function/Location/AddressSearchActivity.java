/*
 * Screen for choosing an address. It opens with a POI list and optional current position from the
 * intent and shows them in a list. An IME search runs an asynchronous AMap POI keyword search near
 * that position, and its results replace the adapter's items or reveal the empty view. Tapping an
 * item that passes MapHelper.legalPoiItem returns the whole current list plus the tapped index as
 * the result and finishes.
 */
package com.zalletia.hobay.function.Location;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择地址
 */
public class AddressSearchActivity extends BaseActivity {
    /**
     * 高德SDK
     */
    private final String poiTypeCodes = "05|06|07|08|09|10|11|12|14|15|16|17|19|";

    /**
     * Replaced by each new search.
     */
    private PoiSearch poiSearch;
    /**
     * Read from the intent; when null, searches are not bounded by area.
     */
    private LatLng currentLatLng;
    /**
     * Created in showAddressList during initView; the search callback and item clicks rely on it
     * existing.
     */
    private AddressListAdapter adapter;
    /**
     * Passed to setResult as the result code, so the caller sees it as resultCode.
     */
    public static final int REQUEST_CODE_SELECT = 101;
    /**
     * Result extra holding the index of the chosen item in the returned list.
     */
    public static final String EXTRA_SELECTED_POS = "args_selected_pos";

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(com.zalletia.hobay.R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(com.zalletia.hobay.R.id.tv_empty_des)
    TextView mTvEmptyDes;
    @BindView(com.zalletia.hobay.R.id.vs_search_empty)
    View mVsSearchEmpty;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_address_search;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The empty view starts hidden and is shown only when a search returns no POIs.
        mVsSearchEmpty.setVisibility(View.GONE);
        mTvEmptyDes.setText("没有搜索到该地区");
        ArrayList<PoiItem> dataList = getIntent().getParcelableArrayListExtra("args_address_list_data");
        currentLatLng = getIntent().getParcelableExtra("args_current_lat");
        mEtSearch.setOnEditorActionListener(this::onEditorAction);
        // Must run before any search, since the search callback writes into the adapter.
        showAddressList(dataList);
    }

    /**
     * Reacts only to the IME search action; returning false in every case leaves the action
     * unconsumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String address = mEtSearch.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty and triggers the
            // prompt instead of a search.
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast("请输入搜索内容");
                return false;
            }
            KeyboardUtils.hideKeyboard(this);
            searchPois(address, "", currentLatLng);
        }
        return false;
    }

    private void searchPois(String keyWord, String city, LatLng latLng) {
        showLoading("正在搜索周边...");
        // Uses the fixed type-code filter and an empty city, and requests one page of up to 50
        // results starting at page 0.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, poiTypeCodes, city);
        query.setPageSize(50);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        if (latLng != null) {
            // Limits results to a 1000 m radius around the current position.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 1000));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Every callback path hides the loading indicator opened by showLoading.
                hideLoading();

                // A null result only shows a toast; the list and empty view stay as they were.
                if (null == poiResult) {
                    ToastUtils.showToast("搜索为空! 请重试...");
                    return;
                }

                ArrayList<PoiItem> poiItems = poiResult.getPois();
                if (poiItems.size() == 0) {
                    mVsSearchEmpty.setVisibility(View.VISIBLE);
                    mRvAddress.setVisibility(View.GONE);
                } else {
                    mRvAddress.setVisibility(View.VISIBLE);
                    mVsSearchEmpty.setVisibility(View.GONE);
                    adapter.setItems(poiItems);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                hideLoading();
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void showAddressList(ArrayList<PoiItem> dataList) {
        adapter = new AddressListAdapter(dataList, this::onAddressItemClick);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 2.625 px
        // becomes 3.125, which casts to 3.
        double dividerHeight = DensityUtils.dp2px(1f);
        mRvAddress.addItemDecoration(new SpaceItemDecoration(ContextCompat.getColor(this, com.zalletia.hobay.R.color.bg_divider_line), (int) (dividerHeight + 0.5)));
        mRvAddress.setAdapter(adapter);
    }

    private void onAddressItemClick(PoiItem poiItem, View view, int position) {
        // The item is read back from the adapter's current list, which after a search holds the
        // search results rather than the original data.
        ArrayList<PoiItem> addressList = adapter.getItems();
        boolean isLegal = MapHelper.legalPoiItem(addressList.get(position));
        if (!isLegal) {
            ToastUtils.showToast("当前区域存在未知问题 请重新搜索选择");
            return;
        }
        // The selected index is set before finishing, and the list returned is the same list the
        // index refers to.
        adapter.setSelectedPos(position);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("args_address_list_data", addressList);
        intent.putExtra(EXTRA_SELECTED_POS, position);
        setResult(REQUEST_CODE_SELECT, intent);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Returns early when isFastClick reports true.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        onBackPressed();
    }
}

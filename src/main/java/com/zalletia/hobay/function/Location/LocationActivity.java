/*
 * Registers with LocationManager, then uses a cached fix at once or starts locating; the first
 * good fix sets currentLatLng and starts an asynchronous nearby place search that fills
 * AddressListAdapter. A place picked on the search page comes back through onActivityResult and
 * takes the same check-and-return path as a tap here. The listener is removed in onDestroy.
 */
package com.zalletia.hobay.function.Location;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.LocationManager;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Picks a place for an address: the places around the user's location, or those a search finds
 * (AddressSearchActivity). The chosen place goes back as "args_result_data".
 */
public class LocationActivity extends BaseActivity implements AMapLocationListener {
    public static final String ARGS_RESULT_DATA = "args_result_data";
    /**
     * Matched in onActivityResult to recognise the search page's answer.
     */
    private static final int REQUEST_SEARCH = 1;

    private AddressListAdapter adapter;
    private LatLng currentLatLng;

    @Override
    protected int getLayoutId() {
        return R.layout.act_location;
    }

    @Override
    protected void configViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_search).setOnClickListener(v -> openSearch());
        RecyclerView recycler = findViewById(R.id.rv_address);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter(null, this::onAddressItemClick);
        recycler.setAdapter(adapter);
        // Registered before locating starts, so the fix that startLocation produces reaches
        // onLocationChanged.
        LocationManager.getInstance().addListener(this);
        if (LocationManager.getInstance().hasLocation()) {
            onLocationChanged(LocationManager.getInstance().getLastLocation());
        } else {
            LocationManager.getInstance().startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // currentLatLng doubles as a once-only flag: after the first fix with error code 0, later
        // fixes are ignored, so the list is not replaced under the user.
        if (location == null || location.getErrorCode() != 0 || currentLatLng != null) {
            return;
        }
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        PoiSearch.Query query = new PoiSearch.Query("", "", location.getCity());
        query.setPageSize(30);
        try {
            PoiSearch search = new PoiSearch(this, query);
            // Bounds the search to a 1000 metre radius around the fix; the page size above caps it
            // at 30 places.
            search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int code) {
                    // The result code is not checked; a null result leaves the list as it was.
                    if (result != null) {
                        adapter.setItems(result.getPois());
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int code) {
                }
            });
            search.searchPOIAsyn();
        } catch (Exception e) {
            ToastUtils.show("搜索周边失败");
        }
    }

    private void openSearch() {
        Intent intent = new Intent(this, AddressSearchActivity.class);
        intent.putParcelableArrayListExtra("args_address_list_data", adapter.getItems());
        // Still null when no good fix has come yet; it is passed as it is.
        intent.putExtra("args_current_lat", currentLatLng);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    private void onAddressItemClick(PoiItem item, View view, int position) {
        if (!MapHelper.legalPoiItem(item)) {
            ToastUtils.showToast("当前区域存在未知问题 请重新搜索选择");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(ARGS_RESULT_DATA, item));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search page answers with its own result code, REQUEST_CODE_SELECT, carrying its list
        // and the chosen index; the index is bounds-checked before use.
        if (requestCode == REQUEST_SEARCH && resultCode == AddressSearchActivity.REQUEST_CODE_SELECT && data != null) {
            ArrayList<PoiItem> list = data.getParcelableArrayListExtra("args_address_list_data");
            int position = data.getIntExtra(AddressSearchActivity.EXTRA_SELECTED_POS, -1);
            if (list != null && position >= 0 && position < list.size()) {
                // Goes through the same place check and result as a tap, with a null view.
                onAddressItemClick(list.get(position), null, position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super, so the singleton manager no longer holds or calls this finished
        // activity.
        LocationManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}

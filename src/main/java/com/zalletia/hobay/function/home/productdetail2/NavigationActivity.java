/*
 * Shows one destination on an embedded AMap 2D map and offers to hand it to an external map app
 * installed on the device. launch packs the coordinate, title and snippet into the Intent, and
 * initView reads them back, centres the camera there and adds a marker. getInfoWindow builds the
 * marker's custom info window. Its navigate button opens a chooser of the installed map apps, and
 * the chosen label is matched back to a deep-link URI built from the stored latLng. The activity's
 * own lifecycle callbacks are passed on to the MapView.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.SpanUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements AMap.InfoWindowAdapter {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(cn.tanpinhui.R.id.tv_center)
    TextView mTvCenter;

    public static final String EXTRA_TITLES = "navigation_titles";
    public static final String EXTRA_SNIPPET = "navigation_snippet";
    public static final String EXTRA_LAT_LON = "navigation_lat_lon";

    /**
     * The destination, read from the Intent in initView. openMapApp reuses it when it builds the
     * deep links.
     */
    private LatLng latLng;

    @Override
    public int getLayoutId() {
        return R.layout.act_navigation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String titles = getIntent().getStringExtra(EXTRA_TITLES);
        String snippet = getIntent().getStringExtra(EXTRA_SNIPPET);
        latLng = getIntent().getParcelableExtra(EXTRA_LAT_LON);
        if (!TextUtils.isEmpty(snippet)) {
            // Removes every literal "null" substring, so "Road null 5" becomes "Road  5". An
            // address joined from missing parts then does not show the word.
            snippet = snippet.replaceAll("null", "");
        }

        mTvCenter.setText(R.string.navigation);
        // The MapView must get onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        AMap aMap = mMapView.getMap();

        // 地图标注物展示窗口设置
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 19.0f, 30, 30)));
        // The camera above is centred on the destination at zoom 19, with a tilt of 30 and a
        // bearing of 30. Registering this activity here makes getInfoWindow supply the view for
        // markers.
        aMap.setInfoWindowAdapter(this);
        // 在地图上添加一个Marker
        addMarker(aMap, latLng, titles, snippet);
    }

    /**
     * Puts latLng in as a Parcelable extra so initView can read it back with getParcelableExtra.
     * The title and snippet may be null.
     */
    public static void launch(BaseActivity activity, LatLng latLng, String title, String snippet) {
        Intent intent = new Intent(activity, NavigationActivity.class);
        intent.putExtra(EXTRA_TITLES, title);
        intent.putExtra(EXTRA_SNIPPET, snippet);
        intent.putExtra(EXTRA_LAT_LON, latLng);
        activity.startActivity(intent);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListeners() {
    }

    @OnClick({cn.tanpinhui.R.id.iv_back})
    public void onViewClicked() {
        // A press that FastClickUtils reports as a fast click is dropped. This check is added to
        // the debouncing listener set up by the binding.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view must receive onResume, onPause, onSaveInstanceState and onDestroy from the
        // activity in order to draw and to free its resources. onDestroy destroys the map before
        // the activity's own teardown.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 在地图中添加marker
     */
    private void addMarker(AMap aMap, LatLng latLng, String title, String snippet) {
        // The title and snippet fall back to empty strings, so getInfoWindow can call
        // title.length() with no null check. showInfoWindow opens the bubble at once instead of
        // waiting for a tap.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point))
                .position(latLng).title(TextUtils.isEmpty(title) ? "" : title)
                .snippet(TextUtils.isEmpty(snippet) ? "" : snippet)
                .draggable(false);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is built each time the window is shown. The color span starts at
        // title.length(), so the newline and the snippet are gray while the title keeps its
        // default color. For "Shop" and "Main St" the text is "Shop\nMain St", with gray from
        // index 4 to 12.
        View view = LayoutInflater.from(this).inflate(R.layout.info_window, null);
        TextView tvAddress = view.findViewById(cn.tanpinhui.R.id.tv_address);
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        String text = title + "\n" + snippet;
        SpannableString spannableString = new SpannableString(text);
        SpanUtils.setColor(spannableString, ContextCompat.getColor(this, R.color.login_gray), title.length(),
                spannableString.length());
        tvAddress.setText(spannableString);
        view.findViewById(R.id.tv_nav).setOnClickListener(this::showMapChooser);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null, since getInfoWindow already supplies the whole view.
        return null;
    }

    /**
     * Passes each route search callback on to a listener that is held only weakly, so the search
     * does not keep that listener alive. Once the listener has been collected, results are
     * dropped.
     */
    static class WeakRouteSearchListener implements RouteSearch.OnRouteSearchListener {

        private final WeakReference<RouteSearch.OnRouteSearchListener> listenerRef;

        public WeakRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onBusRouteSearched(busRouteResult, i);
            }
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int i) {
            RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDriveRouteSearched(result, i);
            }
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onWalkRouteSearched(walkRouteResult, i);
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            RouteSearch.OnRouteSearchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onRideRouteSearched(rideRouteResult, i);
            }
        }
    }

    /**
     * 检测packageName对应的软件是否安装 true 为安装,false 为未安装
     *
     * @param context     context
     * @param packageName packageName 包名
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that maps to
        // false. Any other error also gives false instead of being thrown on.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            return false;
        }
    }


    private void showMapChooser(View view) {
        // A label is added, in a fixed order, for each of three external map packages that is
        // installed. The chooser's positions therefore differ from device to device, which is why
        // openMapApp matches on the label text and not on the position.
        List<String> mapNames = new ArrayList<>();
        if (isAppInstalled(this, "com.autonavi.minimap")) {
            mapNames.add(getString(R.string.gao_de_map));
        }

        if (isAppInstalled(this, "com.baidu.BaiduMap")) {
            mapNames.add(getString(R.string.baidu_map));
        }

        if (isAppInstalled(this, "com.tencent.map")) {
            mapNames.add(getString(R.string.teng_xun_map));
        }

        // If none of the three apps is installed, a toast is shown and no chooser opens.
        if (mapNames.size() == 0) {
            ToastUtils.show("您暂未安装高德,百度或腾讯地图!");
            return;
        }

        CardTypePickerDialog dialog = new CardTypePickerDialog(this);
        dialog.showWithList(this::openMapApp,
                getString(R.string.please_choose_map), mapNames);
    }

    private void openMapApp(String title, View view, int position) {
        // Each branch passes the destination's latitude and longitude in that app's own URI
        // scheme. A label that matches none of the three string resources does nothing.
        if (TextUtils.equals(title, getString(R.string.gao_de_map))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("androidamap://route?sourceApplication=appName" +
                    "&slat=&slon=&sname=我的位置&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dname=目的地&dev=0&t=2"));
            startActivity(intent);
        } else if (TextUtils.equals(title, getString(R.string.baidu_map))) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("baidumap://map/geocoder?location=" + latLng.latitude + "," + latLng.longitude));
            startActivity(intent);
        } else if (TextUtils.equals(title, getString(R.string.teng_xun_map))) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&" +
                            "to=目的地&tocoord=" + latLng.latitude + "," + latLng.longitude + "" +
                            "&policy=0&referer=appName"));
            startActivity(intent);
        }
    }

}

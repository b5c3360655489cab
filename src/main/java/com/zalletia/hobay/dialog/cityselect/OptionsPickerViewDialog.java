/*
 * Shows a bottom-anchored dialog with three linked wheels for picking a province, a city and an
 * area from an address list. The constructor starts loading that list off the main thread, and
 * onCreate styles the wheels and fills them from it. Scrolling the province wheel rebuilds the
 * city wheel, which then rebuilds the area wheel; scrolling the city wheel rebuilds only the area
 * wheel. A show() call made before the data arrives is held back and replayed when it does.
 * Confirming sends the chosen names and codes to whichever listeners are set, and release()
 * unbinds the views and cancels the load.
 */
package com.zalletia.hobay.dialog.cityselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.AddressBean;
import com.zalletia.hobay.utils.AddressDataSource;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerViewDialog extends Dialog {

    /**
     * Wheels assigned by the generated binding during onCreate; they are null before that and
     * again after release().
     */
    @BindView(R.id.wv_province) WheelView mWvProvince;
    @BindView(R.id.wv_city)     WheelView mWvCity;
    @BindView(R.id.wv_area)     WheelView mWvArea;

    private OnNameSelectListener nameSelectListener;
    private OnCodeSelectListener codeSelectListener;

    /**
     * Full address tree, written only on the main thread by the load's success handler and null
     * until then; every wheel update indexes into it by the province wheel's current item.
     */
    private List<AddressBean> addressList;
    /**
     * Province names copied from addressList in setupWheels; the province adapter's indexOf
     * searches this list.
     */
    private ArrayList<String> provinces;

    private Unbinder unbinder;
    /**
     * Subscription to the address load, cancelled in release().
     */
    private Disposable disposable;
    /**
     * Set when show() is called before addressList exists; the load's success handler calls show()
     * again and clears it.
     */
    private boolean pendingShow;

    /**
     * Province index kept between showings: -1 until a province scroll or a confirmation sets it,
     * and show() restores the wheels to it.
     */
    private int selectedProvince = -1;


    public OptionsPickerViewDialog(Context context) {
        super(context, R.style.SelectPhoneStyle);

        // Loading from the constructor lets the data arrive before show(); setupWheels in onCreate
        // needs addressList already filled.
        loadAddressData();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = super.getWindow();
        if (window != null) {
            // Zero decor padding with MATCH_PARENT width and bottom gravity makes the dialog span
            // the full screen width along the bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(lp);
        }
        super.setContentView(R.layout.dialog_options_picker);
        // The Unbinder is kept so release() can clear the bound views and click listeners.
        unbinder = ButterKnife.bind(this);
        styleWheelViews();

        setupWheels();
    }

    /**
     * Applies the same non-cyclic, full-width divider and two-tone text styling to all three
     * wheels, resolving every colour through the area wheel's context, and makes the dialog
     * cancelable.
     */
    private void styleWheelViews() {
        super.setCancelable(true);
        mWvArea.setCyclic(false);
        mWvArea.setDividerColor(ContextCompat.getColor(mWvArea.getContext(), R.color.hobay_red));
        mWvArea.setDividerType(WheelView.DividerType.FILL);
        mWvArea.setTextColorOut(ContextCompat.getColor(mWvArea.getContext(), R.color.login_gray));
        mWvArea.setTextColorCenter(ContextCompat.getColor(mWvArea.getContext(), R.color.register_et_textcolror));

        mWvCity.setCyclic(false);
        mWvCity.setDividerColor(ContextCompat.getColor(mWvArea.getContext(), R.color.hobay_red));
        mWvCity.setDividerType(WheelView.DividerType.FILL);
        mWvCity.setTextColorOut(ContextCompat.getColor(mWvArea.getContext(), R.color.login_gray));
        mWvCity.setTextColorCenter(ContextCompat.getColor(mWvArea.getContext(), R.color.register_et_textcolror));

        mWvProvince.setCyclic(false);
        mWvProvince.setDividerColor(ContextCompat.getColor(mWvArea.getContext(), R.color.hobay_red));
        mWvProvince.setDividerType(WheelView.DividerType.FILL);
        mWvProvince.setTextColorOut(ContextCompat.getColor(mWvArea.getContext(), R.color.login_gray));
        mWvProvince.setTextColorCenter(ContextCompat.getColor(mWvArea.getContext(), R.color.register_et_textcolror));
    }

    private void loadAddressData() {
        // Reads the addresses once on the io scheduler and delivers the single list on the main
        // thread, so addressList and pendingShow are only touched from the main thread.
        disposable = Flowable.<List<AddressBean>>create(emitter -> {
            emitter.onNext(AddressDataSource.loadAddresses());
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<AddressBean>>) addresses -> {
                    addressList = addresses;

                    // Replays a show() that came too early; addressList is now set, so show()
                    // really opens the dialog.
                    if (pendingShow) {
                        show();
                        pendingShow = false;
                    }
                }, throwable -> {
                    // On a load error addressList stays null, so later show() calls only set
                    // pendingShow.
                    ToastUtils.showToast("初始化数据失败");
                });
    }

    private void setupWheels() {
        // Reached only if the dialog is created before a list has arrived, because show() waits
        // for the data; the wheels then get no adapters.
        if (addressList == null) {
            ToastUtils.showToast("初始化数据失败");
            return;
        }

        provinces = new ArrayList<>();
        for (AddressBean bean : addressList) {
            provinces.add(bean.province);
        }
        // Province names come straight from addressList; an index outside the list yields an empty
        // string.
        mWvProvince.setAdapter(new WheelAdapter() {
            @Override public int getItemsCount() {
                return addressList.size();
            }

            @Override public Object getItem(int index) {
                if (index >= 0 && index < getItemsCount()) {
                    String name = addressList.get(index).province;

                    return name;
                }
                return "";
            }

            // indexOf searches the province names cached once when the wheels are set up.
            @Override public int indexOf(Object o) {
                return provinces.indexOf(o.toString());
            }
        });
        // All wheels start at 0, with the cities of the first province and the areas of its first
        // city, so the first province must have at least one city.
        mWvProvince.setCurrentItem(0);

        mWvCity.setAdapter(new CityWheelAdapter(addressList.get(mWvProvince.getCurrentItem()).citys));
        mWvCity.setCurrentItem(0);

        mWvArea.setAdapter(new AreaWheelAdapter(addressList.get(mWvProvince.getCurrentItem()).citys.get(mWvCity.getCurrentItem()).areas));
        mWvArea.setCurrentItem(0);

        mWvProvince.setIsOptions(true);
        mWvCity.setIsOptions(true);
        mWvArea.setIsOptions(true);

        // Only the province and city wheels get listeners; scrolling the area wheel only moves its
        // current item, which confirmSelection reads.
        OnItemSelectedListener cityScrollListener = this::onProvinceChanged;
        OnItemSelectedListener areaScrollListener = this::onCityChanged;

        mWvProvince.setOnItemSelectedListener(cityScrollListener);
        mWvCity.setOnItemSelectedListener(areaScrollListener);
    }

    private void onProvinceChanged(int provinceIndex) {
        updateCityWheel(provinceIndex);
    }

    private void onCityChanged(int cityIndex) {
        updateAreaWheel(cityIndex);
    }

    /**
     * Rebuilds the area wheel for the city at cityIndex in the current province and keeps the
     * previous area index where the new list allows. The city index is clamped to the last city,
     * so with 3 cities a cityIndex of 5 picks index 2; a previous area of 6 with 4 areas becomes
     * 3. A province with no cities gives the adapter a null list.
     */
    private void updateAreaWheel(int cityIndex) {
        int currentArea = mWvArea.getCurrentItem();

        List<AddressBean.CitysBean> cityList = addressList.get(mWvProvince.getCurrentItem()).citys;
        List<AddressBean.AreasBean> areaList = null;
        if (cityList != null && cityList.size() != 0) {
            areaList = cityList.get((cityList.size()-1 > cityIndex)? cityIndex: cityList.size()-1).areas;

            currentArea = (currentArea >= areaList.size()-1)? areaList.size()-1: currentArea;
        }
        mWvArea.setAdapter(new AreaWheelAdapter(areaList));

        // An empty area list makes size-1 equal -1 above, and a province without cities keeps the
        // old index, so both cases end at index 0 here.
        currentArea = (currentArea < 0)? 0: currentArea;
        mWvArea.setCurrentItem(currentArea);
    }

    /**
     * Remembers provinceIndex for the next show(), puts in that province's city list with the old
     * city index clamped into range, then rebuilds the area wheel for that city. Example: old city
     * 4 with 2 new cities gives 1; with 0 cities gives -1, then 0.
     */
    private void updateCityWheel(int provinceIndex) {
        this.selectedProvince = provinceIndex;

        int currentIndex = mWvCity.getCurrentItem();

        List<AddressBean.CitysBean> cityList = addressList.get(provinceIndex).citys;
        currentIndex = (currentIndex >= cityList.size()-1)? cityList.size()-1: currentIndex;
        currentIndex = (currentIndex < 0)? 0: currentIndex;

        // The adapter is replaced before setCurrentItem so the index applies to the new list.
        mWvCity.setAdapter(new CityWheelAdapter(cityList));
        mWvCity.setCurrentItem(currentIndex);
        updateAreaWheel(currentIndex);
    }

    /**
     * Reads all three wheel indexes, clamps the city and area indexes to the last entry of their
     * current lists, and sends the names and then the codes to any set listeners. A province with
     * no cities gives -1 for both indexes, and a city with no areas gives an area index of -1;
     * each -1 is reported as an empty string.
     */
    public void confirmSelection() {
        int provinceIndex = mWvProvince.getCurrentItem();
        int cityIndex = mWvCity.getCurrentItem();
        int areaIndex = mWvArea.getCurrentItem();

        // Stores the confirmed province so the next show() reopens on it.
        this.selectedProvince = provinceIndex;

        List<AddressBean.CitysBean> currentCityList = addressList.get(provinceIndex).citys;
        cityIndex = (cityIndex >= currentCityList.size()-1)? currentCityList.size()-1: cityIndex;
        List<AddressBean.AreasBean> currentAreaList = null;
        if (cityIndex < 0) {
            areaIndex = -1;
        } else {
            currentAreaList = currentCityList.get(cityIndex).areas;
            areaIndex = (areaIndex >= currentAreaList.size()-1)? currentAreaList.size()-1: areaIndex;
        }

        if (nameSelectListener != null) {
            nameSelectListener.onOptionsSelect(addressList.get(provinceIndex).province,
                    (cityIndex < 0)?"": currentCityList.get(cityIndex).city,
                    (areaIndex < 0)? "": currentAreaList.get(areaIndex).area);
        }

        if (codeSelectListener != null) {
            codeSelectListener.onOptionsSelect(addressList.get(provinceIndex).provinceCode,
                    (cityIndex < 0)? "": currentCityList.get(cityIndex).cityCode,
                    (areaIndex < 0)? "": currentAreaList.get(areaIndex).areaCode);
        }
    }

    @OnClick({cn.tanpinhui.R.id.btn_cancel_address, cn.tanpinhui.R.id.btn_complete_address })
    public void onViewClicked(View view) {
        // When FastClickUtils reports a fast click, the tap is ignored and the dialog stays open.
        if (FastClickUtils.getInstance().isFastClick()) {return;}

        switch (view.getId()) {
            case cn.tanpinhui.R.id.btn_cancel_address:
                break;
            case cn.tanpinhui.R.id.btn_complete_address:
                confirmSelection();
                break;
        }
        // Both buttons close the dialog; the complete button first reports the selection, so
        // listeners run before dismissal.
        super.dismiss();
    }

    @Override
    public void show() {
        // The dialog opens only once data has loaded; otherwise pendingShow defers it. After
        // opening, the wheels are put back on the last remembered province, and its city and area
        // wheels are rebuilt.
        if (addressList != null) {
            super.show();
            if (selectedProvince != -1) {
                mWvProvince.setCurrentItem(selectedProvince);
                updateCityWheel(selectedProvince);
            }
        } else {
            pendingShow = true;
        }
    }

    /**
     * Call only after the dialog has been created, because unbinder is assigned in onCreate;
     * afterwards the wheel fields are null.
     */
    public void release() {
        unbinder.unbind();
        disposable.dispose();
    }

    /**
     * Returns the dialog for chaining; setOnCodeSelectListener returns nothing.
     */
    public OptionsPickerViewDialog setOnNameSelectListener(OnNameSelectListener onNameSelectListener) {
        this.nameSelectListener = onNameSelectListener;

        return this;
    }

    public void setOnCodeSelectListener(OnCodeSelectListener codeSelectListener) {
        this.codeSelectListener = codeSelectListener;

    }

    /**
     * Receives display names; city and area are empty strings when the chosen province or city has
     * no entries.
     */
    public interface OnNameSelectListener {
        void onOptionsSelect(String province, String city, String area);
    }

    /**
     * Receives the code fields of the same selection, with the same empty-string rule.
     */
    public interface OnCodeSelectListener {
        void onOptionsSelect(String provinceCode, String cityCode, String areaCode);
    }

}

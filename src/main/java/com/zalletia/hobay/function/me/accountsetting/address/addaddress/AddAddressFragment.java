/*
 * Shows a form for adding or editing one address, checks the input, and passes it to a presenter
 * chosen from the launch arguments. An AddressResponse under ADDRESS_INFO fills the form and sets
 * addressId, which makes saving an update and shows the delete button. Without it, addressId stays
 * 0 and saving adds a new address. The region text comes from a picker dialog or a location
 * screen. A successful save or delete finishes the hosting activity with RESULT_OK.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.Location.LocationActivity;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

public class AddAddressFragment extends BaseFragment implements AddAddressContract.AddAddressView {

    /**
     * Argument key under which the address to edit is passed as a Serializable AddressResponse.
     */
    public static final String ADDRESS_INFO = "addressInfo";

    @BindView(R.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address_info)
    EditText mEtAddressInfo;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.cb_set_default)
    CheckBox mCbSetDefault;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    private AddAddressPresenterImpl presenter;
    /**
     * Id of the address being edited; it stays 0 for a new address, which is how submitAddress
     * tells add from update.
     */
    private long addressId;

    /**
     * Region picker, built on the first click and reused afterwards, so its listener is set only
     * once.
     */
    private OptionsPickerViewDialog addressPickerDialog;


    /**
     * The isReturnAddress flag picks the return-address presenter; with no arguments or a false
     * flag, the plain presenter is made instead. The view is attached before the presenter is
     * returned, so the success callbacks have a target.
     */
    @Override
    public BasePresenter createPresenter() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean("isReturnAddress")) {
            presenter = new ReturnAddAddressPresenterImpl();
        }
        if (presenter == null) {
            presenter = new AddAddressPresenterImpl();
        }
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_add_address;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            AddressResponse data = (AddressResponse) arguments.getSerializable(ADDRESS_INFO);
            if (data != null) {
                mEtPhone.setText(data.telephone);
                mEtAddressName.setText(data.name);
                mTvAddress.setText(SimpleAddressBean.generateAddress(data.provinceName, data.cityName, data.areaName));
                mEtAddressInfo.setText(data.addressDetails);
                // Only a value of exactly 1 checks the box; any other value leaves it unchecked.
                mCbSetDefault.setChecked(data.defaultAddress == 1);
                addressId = data.id;
                // Delete is offered only when an existing address was passed in.
                mTvDelete.setVisibility(View.VISIBLE);
            }

        }
    }


    @OnClick({R.id.iv_select_address, R.id.btn_save, R.id.tv_address, R.id.iv_delete, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Clicks that come too soon after the previous one are dropped before any action runs.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        // The keyboard is hidden for every accepted click, before the chosen action runs.
        hideKeyboard(mEtAddressInfo);
        switch (view.getId()) {
            case R.id.btn_save:
                submitAddress();
                break;
            case R.id.iv_select_address:
                // The location screen's result comes back in onActivityResult, matched by
                // mLocationRequestCode.
                startActivityForResult(new Intent(mActivity, LocationActivity.class), mLocationRequestCode);
                break;
            case R.id.tv_address:
                if (addressPickerDialog == null) {
                    addressPickerDialog = new OptionsPickerViewDialog(mActivity);
                    // The picker reports three names, which replace the region text.
                    addressPickerDialog.setOnNameSelectListener((provence, city, area) -> {
                        showAddress(provence, city, area);
                    });
                }
                addressPickerDialog.show();
                break;
            case R.id.iv_delete:
                // Clears only the detail field; the region text is kept.
                mEtAddressInfo.setText("");
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    private void showAddress(String province, String city, String area) {
        mTvAddress.setText(SimpleAddressBean.generateAddress(province, city, area));
    }

    private void showDeleteDialog() {
        // Asks for confirmation; only the right-hand confirm button leads to a delete request.
        new SelectDialog(getContext()).setDialogTitle("确定删除该地址吗?")
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setRightClickListener(view -> onDeleteConfirmed(view))
                .show();
    }

    private void onDeleteConfirmed(View view) {
        // Deletes by the stored addressId, which is set only when the form was opened with an
        // existing address.
        presenter.deleteAddress(addressId);
    }

    /**
     * Checks name, phone, region and detail in that order after trimming. The first empty one
     * shows its own message and stops the save, so each attempt shows at most one message.
     */
    private void submitAddress() {
        String name = mEtAddressName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(R.string.please_input_receiver_name);
            return;
        }

        String phoneNumber = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(R.string.please_receiver_phone);
            return;
        }

        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(R.string.select_location);
            return;
        }

        String addressInfo = mEtAddressInfo.getText().toString().trim();
        if (TextUtils.isEmpty(addressInfo)) {
            ToastUtils.show(R.string.location_info);
            return;
        }

        AddressResponse data = new AddressResponse();
        data.id = addressId;
        // The checkbox is sent as 1 when checked and 0 otherwise.
        data.defaultAddress = mCbSetDefault.isChecked() ? 1 : 0;
        data.addressDetails = addressInfo;
        data.telephone = phoneNumber;
        data.name = name;
        // The region text shown in mTvAddress is split back into province, city and area names for
        // the request.
        SimpleAddressBean simpleAddressBean = SimpleAddressBean.parseAddress(address);
        data.provinceName = simpleAddressBean.provence;
        data.cityName = simpleAddressBean.city;
        data.areaName = simpleAddressBean.area;
        // An existing address has a positive id and is updated, otherwise a new one is added
        if (addressId > 0) {
            presenter.updateAddress(data);
        } else {
            presenter.addAddress(data);
        }
    }

    /**
     * Splits a hyphen-joined region string into three parts, with an empty string for any missing
     * part; for example "P-C" gives province "P", city "C" and area "". An empty input leaves data
     * unchanged.
     */
    private void splitAddress(String address, AddressResponse data) {
        if (!TextUtils.isEmpty(address)) {
            String[] split = address.split("-");
            data.provinceName = split.length > 0 ? split[0] : "";
            data.cityName = split.length > 1 ? split[1] : "";
            data.areaName = split.length > 2 ? split[2] : "";
        }
    }

    /**
     * Request code for the location screen, compared in onActivityResult.
     */
    private final int mLocationRequestCode = 274;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or a location screen that did not return RESULT_OK, are
        // ignored.
        if (requestCode == mLocationRequestCode && resultCode == Activity.RESULT_OK) {
            PoiItem poiItem = data.getParcelableExtra("args_result_data");
            // The chosen place's province, city and district names build the region text, and its
            // snippet replaces whatever was typed in the detail field.
            mTvAddress.setText(SimpleAddressBean.generateAddress(poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName()));
            mEtAddressInfo.setText(poiItem.getSnippet());
        }
    }

    @Override
    public void onSaveSuccess() {
        Activity activity = mActivity;
        // RESULT_OK is set before finishing, so the screen that launched this one receives an OK
        // result.
        activity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void onDeleteSuccess() {
        // Delete reports the same RESULT_OK as a save.
        Activity activity = mActivity;
        activity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}

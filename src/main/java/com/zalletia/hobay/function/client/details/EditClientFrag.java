/*
 * Edits a client record. initData fills the form from fragment arguments, and onViewClicked sends
 * taps to the image picker, the address picker or the save flow. On save, the fragment either asks
 * ClientEditPresenter to check the phone first or validates the form and saves at once. A check
 * result of 1 shows a confirm dialog whose right button runs submitClient; any other result
 * validates and saves directly. Every save path validates name, phone and company, copies the form
 * into the single clientInfo object and calls saveClient, and onSaveSuccess sets RESULT_OK and
 * closes the page.
 */
package com.zalletia.hobay.function.client.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.PhoneUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑客户
 */
public class EditClientFrag extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ClientEditContract.LikeClickListener, CommonActivity.EventListener {

    /**
     * Created on the first tap of the address row and reused afterwards, so its name listener is
     * attached only once.
     */
    OptionsPickerViewDialog addressPicker; //城市选择器

    /**
     * Stored with its concrete type by createPresenter, so the save and phone-check calls need no
     * cast.
     */
    private ClientEditPresenter presenter;
    /**
     * One request object reused by every save. initData creates it, applyAddress writes province,
     * city and area, and each save path overwrites the form fields before sending. Fields that are
     * never assigned keep whatever the constructor set.
     */
    private ClientInfoResp clientInfo;

    /**
     * Read from ARG_STATUS, and 0 when that key is absent because that is Bundle.getInt's default.
     * A value of 1 locks the phone field, -2 forces a phone check when the phone has changed, and
     * any non-zero value is copied to partnerStatus on save.
     */
    private int status;

    /**
     * Existing head image URL from ARG_IMG_URL. When it is non-empty, it is shown in the card at
     * start and sent as headImage.
     */
    private String imageUrl;
    /**
     * Set by onImagesSelected. When non-null, its uploadUrl overrides imageUrl as headImage on
     * every save path.
     */
    ImageItem selectedImage;
    /**
     * From ARG_ID, and 0 when absent. It is copied to clientInfo.id on every save.
     */
    private long clientId;
    /**
     * Bundle keys that initData reads to prefill the form. ARG_AREA only sets the address row's
     * text and is never copied into clientInfo.
     */
    public static final String ARG_NAME = "name";
    public static final String ARG_PHONE = "phone";
    public static final String ARG_COMPANY = "company";
    public static final String ARG_POSITION = "position";
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_IMG_URL = "imgurl";
    public static final String ARG_ID = "id";
    public static final String ARG_AREA = "area";
    public static final String ARG_STATUS = "status";

    /**
     * Filled when onCreateView binds the layout and set back to null on unbind, so these views are
     * usable only between onCreateView and onDestroyView.
     */
    @BindView(R.id.add_image)
    TextView mAddImage;
    @BindView(cn.tanpinhui.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(cn.tanpinhui.R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(cn.tanpinhui.R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.edit_company)
    EditText mEditCompany;
    @BindView(cn.tanpinhui.R.id.position)
    EditText mPosition;
    @BindView(R.id.select_address)
    TextView mSelectAddress;
    @BindView(R.id.edit_address)
    EditText mEditAddress;
    @BindView(R.id.save)
    RTextView mSave;
    @BindView(R.id.img_card)
    ImageView mImgCard;
    /**
     * Phone from the arguments with all whitespace removed. The save button compares the typed
     * text to it to decide whether a phone check is needed. When it is null or empty, every save
     * starts with a check.
     */
    String originalPhone;

    @Override
    public int getLayoutId() {
        return R.layout.frag_edit_client;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getEmptyIcon() {
        return R.drawable.ic_client_tip;
    }

    @Override
    public void initData() {
        // A fresh request object is created before the arguments are read, so any earlier address
        // choice is dropped.
        clientInfo = new ClientInfoResp();
        mTvName.setText(AddressUtils.buildColoredText("姓名*", 2, R.color.colorAccent, -1, activity));
        mTvPhone.setText(AddressUtils.buildColoredText("手机*", 2, R.color.colorAccent, -1, activity));
        mTvCompany.setText(AddressUtils.buildColoredText("公司*", 2, R.color.colorAccent, -1, activity));
        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString(ARG_NAME);
            originalPhone = bundle.getString(ARG_PHONE);
            if (!TextUtils.isEmpty(originalPhone)) {
                // The pattern \s* removes every whitespace run, so "123 4567" becomes "1234567"
                // and matches the same digits typed without spaces.
                originalPhone = originalPhone.replaceAll("\\s*", "");
            }
            String company = bundle.getString(ARG_COMPANY);
            String position = bundle.getString(ARG_POSITION);
            String detailedAddress = bundle.getString(ARG_ADDRESS);

            imageUrl = bundle.getString(ARG_IMG_URL);

            clientId = bundle.getLong(ARG_ID);
            String area = bundle.getString(ARG_AREA);
            // The area is only displayed. province, city and area reach clientInfo only through
            // applyAddress.
            if(!TextUtils.isEmpty(area)){
                mSelectAddress.setText(area);
            }

            status = bundle.getInt(ARG_STATUS);

            mEditName.setText(name);
            mEditPhone.setText(originalPhone);
            mEditCompany.setText(company);
            mPosition.setText(position);
            mEditAddress.setText(detailedAddress);

            // When a head image exists, the add prompt is hidden and the card shows the image.
            if (!TextUtils.isEmpty(imageUrl)) {
                mAddImage.setVisibility(View.GONE);
                mImgCard.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(mImgCard, imageUrl);
            }


        }
        // Status 1 makes the phone field unfocusable, so its text can't be edited.
        if(status == 1){
            mEditPhone.setCursorVisible(false);
            mEditPhone.setFocusable(false);
            mEditPhone.setFocusableInTouchMode(false);
        }
    }

    Unbinder unbinder;

    /**
     * Views are bound after super inflates the layout, and the Unbinder is kept so onDestroyView
     * can release them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // unbind clears the bound fields and click listeners. A second unbind throws, so it must
        // run exactly once per onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.add_image, R.id.edit_name, R.id.edit_phone, R.id.edit_company, cn.tanpinhui.R.id.position, R.id.select_address, R.id.edit_address, R.id.save, R.id.img_card})
    public void onViewClicked(View view) {
        // Taps on the name, company, position and detailed-address fields reach the default branch
        // and do nothing.
        switch (view.getId()) {
            case R.id.add_image:
            case R.id.img_card:
                // Both the add prompt and the card reopen the picker, and its result comes back
                // through onActivityResult.
                ImagePickerHelper.openPicker(context, 1, true);
                break;
            case R.id.edit_phone:
                // Re-applies the phone lock on each tap and shows a toast that an activated
                // client's phone can't be edited. Other statuses do nothing here.
                if(status == 1){
                    mEditPhone.setCursorVisible(false);
                    mEditPhone.setFocusable(false);
                    mEditPhone.setFocusableInTouchMode(false);
                    ToastUtils.show("已激活的客户不能编辑手机号");
                }
                break;
            case R.id.select_address:
                if (addressPicker == null) {
                    addressPicker = new OptionsPickerViewDialog(activity);
                    addressPicker.setOnNameSelectListener((province, city, area) -> applyAddress(province, city, area));
                }
                addressPicker.show();
                break;
            // Save chooses between a server phone check and an immediate save. No original phone,
            // or a changed phone while status is -2, goes to checkPhone with no local validation;
            // validation then happens in onCheckResult or submitClient. A changed phone with any
            // other status, or an unchanged phone, is validated and saved here. For example,
            // original "1234567" and typed "1234567" saves directly.
            case R.id.save:
                if (TextUtils.isEmpty(originalPhone)) {
                    presenter.checkPhone(mEditPhone.getText().toString());
                } else {
                    // Compares the raw typed text, so an added space counts as a change.
                    if (!originalPhone.equals(mEditPhone.getText().toString())) {
                        if (status == -2) {
                            presenter.checkPhone(mEditPhone.getText().toString());
                        } else {
                            // Checks run in a fixed order (name, phone, company, then mobile
                            // format on the trimmed phone) and stop at the first failure with a
                            // field error or a toast.
                            if (TextUtils.isEmpty(mEditName.getText().toString())) {
                                mEditName.setError("请输入姓名");
                                return;
                            }
                            if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                                mEditPhone.setError("请输入手机号码");
                                return;
                            }
                            if (TextUtils.isEmpty(mEditCompany.getText().toString())) {
                                mEditCompany.setError("请输入公司名");
                                return;
                            }
                            if (!PhoneUtils.isMobile(mEditPhone.getText().toString().trim())) {
                                ToastUtils.show("请输入正确的手机号");
                                return;
                            }
                            // Copies the form into the shared request object. Position and
                            // detailed address are optional and are sent even when empty.
                            clientInfo.id = clientId;
                            clientInfo.name = mEditName.getText().toString();
                            clientInfo.phone = mEditPhone.getText().toString();
                            clientInfo.company = mEditCompany.getText().toString();
                            clientInfo.position = mPosition.getText().toString();
                            clientInfo.detailedAddress = mEditAddress.getText().toString();
                            // A status of 0 leaves partnerStatus as it was.
                            if (status != 0) {
                                clientInfo.partnerStatus = status;
                            }
                            if (!TextUtils.isEmpty(imageUrl)) {
                                clientInfo.headImage = imageUrl;
                            }
                            if (selectedImage != null) {
                                clientInfo.headImage = selectedImage.uploadUrl;
                            }
                            presenter.saveClient(clientInfo);
                        }
                    } else {
                        // An unchanged phone needs no server check, so this branch runs the same
                        // validation and copy as the branch above.
                        if (TextUtils.isEmpty(mEditName.getText().toString())) {
                            mEditName.setError("请输入姓名");
                            return;
                        }
                        if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                            mEditPhone.setError("请输入手机号码");
                            return;
                        }
                        if (TextUtils.isEmpty(mEditCompany.getText().toString())) {
                            mEditCompany.setError("请输入公司名");
                            return;
                        }
                        if (!PhoneUtils.isMobile(mEditPhone.getText().toString().trim())) {
                            ToastUtils.show("请输入正确的手机号");
                            return;
                        }
                        clientInfo.id = clientId;
                        clientInfo.name = mEditName.getText().toString();
                        clientInfo.phone = mEditPhone.getText().toString();
                        clientInfo.company = mEditCompany.getText().toString();
                        clientInfo.position = mPosition.getText().toString();
                        clientInfo.detailedAddress = mEditAddress.getText().toString();
                        if (status != 0) {
                            clientInfo.partnerStatus = status;
                        }
                        if (!TextUtils.isEmpty(imageUrl)) {
                            clientInfo.headImage = imageUrl;
                        }
                        if (selectedImage != null) {
                            clientInfo.headImage = selectedImage.uploadUrl;
                        }
                        presenter.saveClient(clientInfo);
                    }
                }

                break;
            default:
                break;
        }
    }

    // 选中地址后返回的数据
    private void applyAddress(String province, String city, String town) {
        // Called by the address picker. This is the only place province, city and area are set,
        // and the row shows them joined by SimpleAddressBean.generateAddress.
        clientInfo.area = town;
        clientInfo.city = city;
        clientInfo.province = province;
        mSelectAddress.setText(SimpleAddressBean.generateAddress(province, city, town));
    }

    // 本地图片返回数据
    @Override
    public void showLocalImage() {
        // selectedImage must already be set, because this reads its local path to load the preview
        // file.
        mAddImage.setVisibility(View.GONE);
        mImgCard.setVisibility(View.VISIBLE);
        File file = new File(selectedImage.path);
        ImageLoader.loadFile(mImgCard, file);
    }

    /**
     * Upload callback: hides the loading indicator and shows the first returned item in the card.
     * A null list returns early and keeps the previous selection.
     */
    @Override
    public void onImagesSelected(List<ImageItem> files, int requestCode) {
        super.hideLoading();
        if (files == null)
            return;
        // Only the first item is kept. It later supplies headImage on every save path.
        this.selectedImage = files.get(0);
        mAddImage.setVisibility(View.GONE);
        mImgCard.setVisibility(View.VISIBLE);
        // The preview loads uploadUrl as a URL, the same value later sent as headImage.
        ImageLoader.loadUrl(mImgCard, selectedImage.uploadUrl);
    }

    /**
     * Ignores results that carry no data. For the picker request with item results, it passes the
     * image list to the presenter's upload with a size argument of 300 * 1024 = 307200.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case ImagePickerHelper.REQUEST_CODE_PICK: {
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    // Unchecked cast: the extra is read as the picker's ArrayList of ImageItem.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    presenter.uploadImages(images, 300 * 1024);// 300KB
                }
                break;
            }
        }
    }

    /**
     * Keeps the concrete presenter in a field and attaches this fragment before returning it, so
     * the save and check callbacks can reach this view.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new ClientEditPresenter();
        presenter.attachView(this);
        return presenter;
    }

    //-----------------------------------------body view impl----------------------------------
    @Override
    public void onSaveSuccess() {
        // After a successful save, the hosting activity's result is set to RESULT_OK and the page
        // closes.
        ToastUtils.show("资料保存成功!");
        activity.setResult(Activity.RESULT_OK);
        finishPage();
    }

    /**
     * Receives the value from checkPhone. A result of 1 asks the user to confirm first; any other
     * value is validated and saved immediately.
     */
    @Override
    public void onCheckResult(int result) {
        if (result == 1) {
            SelectDialog selectDialog = new SelectDialog(activity);
            selectDialog.setDialogTitle("该客户已被其他用户邀请，您无法获得邀\n请奖励，是否继续录入？");
            selectDialog.setLeftText("取消");
            selectDialog.setRightText("确定");
            selectDialog.show();
            // Only the right button gets a listener, and it validates and saves through
            // submitClient.
            selectDialog.setRightClickListener(view -> submitClient(view));
        } else {
            if (TextUtils.isEmpty(mEditName.getText().toString())) {
                mEditName.setError("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                mEditPhone.setError("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(mEditCompany.getText().toString())) {
                mEditCompany.setError("请输入公司名");
                return;
            }
            if (!PhoneUtils.isMobile(mEditPhone.getText().toString().trim())) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            clientInfo.id = clientId;
            clientInfo.name = mEditName.getText().toString();
            clientInfo.phone = mEditPhone.getText().toString();
            clientInfo.company = mEditCompany.getText().toString();
            clientInfo.position = mPosition.getText().toString();
            clientInfo.detailedAddress = mEditAddress.getText().toString();
            if (status != 0) {
                clientInfo.partnerStatus = status;
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                clientInfo.headImage = imageUrl;
            }
            if (selectedImage != null) {
                clientInfo.headImage = selectedImage.uploadUrl;
            }
            presenter.saveClient(clientInfo);
        }
    }

    /**
     * Save used after the user confirms the dialog. It applies the same validation order and the
     * same copy into clientInfo as the other save paths.
     */
    private void submitClient(View view) {
        if (TextUtils.isEmpty(mEditName.getText().toString())) {
            mEditName.setError("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
            mEditPhone.setError("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mEditCompany.getText().toString())) {
            mEditCompany.setError("请输入公司名");
            return;
        }
        if (!PhoneUtils.isMobile(mEditPhone.getText().toString().trim())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        clientInfo.id = clientId;
        clientInfo.name = mEditName.getText().toString();
        clientInfo.phone = mEditPhone.getText().toString();
        clientInfo.company = mEditCompany.getText().toString();
        clientInfo.position = mPosition.getText().toString();
        clientInfo.detailedAddress = mEditAddress.getText().toString();
        if (status != 0) {
            clientInfo.partnerStatus = status;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            clientInfo.headImage = imageUrl;
        }
        if (selectedImage != null) {
            clientInfo.headImage = selectedImage.uploadUrl;
        }
        presenter.saveClient(clientInfo);
    }

    /**
     * Shows a one-button dialog explaining that a client who registers with the entered phone
     * becomes the user's partner.
     */
    @Override
    public void showTipDialog(View view) {
        TipDialog tipDialog = new TipDialog(activity);
        tipDialog.setDialogTitle("如果对方注册手机号与你录入的手机号一\n致，他将成为你的伙伴，你会获得他的交\n易提成，快去录入吧~");
        tipDialog.setConfirmText("我知道了");
        tipDialog.show();
    }

    @Override
    public void onEmptyAction() {

    }
}

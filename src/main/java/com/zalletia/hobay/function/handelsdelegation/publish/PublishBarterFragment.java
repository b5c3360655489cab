/*
 * Form where an enterprise user builds and submits a new barter group: a cover image, name,
 * introduction, owned goods, wanted categories, an optional place, and a start and end time. Goods
 * and categories come back from separate screens through onActivityResult. The place comes from a
 * picker created on first use, and both times from one shared time picker whose range depends on
 * the field that opened it. Picking a cover starts its upload at once. Submitting validates the
 * form and uploads the cover through the presenter; onUploadResult then builds the request from
 * the current form and publishes it. On success, openDetail sets the host activity's result, opens
 * the success page and closes this one.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.BarterSelectCategoryActivity;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.LocationManager;
import com.zalletia.hobay.utils.InputException;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.view.CustomEditText;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <h1>发布易货团</h1>
 */
public class PublishBarterFragment extends BaseFragment implements PublishBarterContract.View2,
        OnTimeSelectListener {

    /**
     * Request codes for the two selection screens. onActivityResult pairs each one with its
     * matching result code below, so a result code arriving under the wrong request is ignored.
     */
    private static final int REQUEST_SELECT_PRODUCT = 101;
    private static final int REQUEST_SELECT_CATEGORY = 102;
    /**
     * Public so other screens can return them. 105 is set on the host activity only after a
     * publish succeeds.
     */
    public static final int RESULT_CATEGORY_SELECTED = 103;
    public static final int RESULT_PRODUCT_SELECTED = 104;
    public static final int RESULT_PUBLISH_SUCCESS = 105;

    @BindView(R.id.iv_img_bg)
    ImageView mIvImgBg;
    @BindView(R.id.tv_add_image)
    TextView mTvAddImage;
    @BindView(R.id.et_barter_name)
    CustomEditText mEtBarterName;
    @BindView(R.id.et_barter_intro)
    CustomEditText mEtBarterIntro;
    @BindView(R.id.et_choose_owned)
    CustomEditText mEtChooseOwned;
    @BindView(R.id.et_choose_want)
    CustomEditText mEtChooseWant;
    @BindView(R.id.tv_want_place)
    TextView mTvWantPlace;
    @BindView(R.id.et_choose_place)
    TextView mEtChoosePlace;
    @BindView(R.id.et_start_time)
    CustomEditText mEtStartTime;
    @BindView(R.id.et_end_time)
    CustomEditText mEtEndTime;

    private OptionsPickerViewDialog placePicker;
    private TimePickerHelper timePicker;
    /**
     * Both stay null until picked in onTimeSelect; buildRequest sends them as epoch milliseconds.
     */
    private Date startDate, endDate;   // 开始时间, 结束时间
    /**
     * Null until the product screen returns a list. Once set, it is passed back under
     * args_selected_product when that screen is opened again.
     */
    private ArrayList<RspBarterSelectGoods> selectedGoods;
    /**
     * Same pattern for wanted categories; the list is sent as categoryParams.
     */
    private ArrayList<ReqBarterPublishBean.CategoryParamsBean> selectedCategories;
    private PublishBarterPresenter publishPresenter;
    /**
     * The single cover image. It is set only from a picker result with a non-empty path, and it
     * also carries its upload state through the uploading flag and uploadUrl.
     */
    private ImageItem selectedImage;

    public static void start(BaseActivity activity) {
        // User type 0 is refused with a toast and no page opens; any other type continues.
        if (UserManager.getInstance().getUserType() == 0) {
            ToastUtils.show("您还不是企业用户，不能发布，请先升级为企业用户");
            return;
        }
        activity.startFragment(activity.getString(R.string.goods_team), PublishBarterFragment.class, null);
    }

    @Override
    public BasePresenter createPresenter() {
        publishPresenter = new PublishBarterPresenter();
        publishPresenter.attachView(this);
        return publishPresenter;
    }

    @Override
    public void initViews() {
        mTvWantPlace.setText(Html.fromHtml(getString(R.string.want_barter_place)));

        timePicker = new TimePickerHelper(activity, this);
        // Five of the six column flags are on; chosen times are shown to the minute.
        timePicker.setType(new boolean[]{true, true, true, true, true, false});
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_barter;
    }

    @Override
    public void onRefreshData() {
    }

    @Override
    public void onTimeSelect(Date date, View v) {

        // The view passed to show() comes back here, so its id tells which field the date belongs
        // to.
        switch (v.getId()) {
            case R.id.et_start_time:    // 开始时间
                startDate = date;
                mEtStartTime.setText(DateUtils.format(date, "yyyy年MM月dd日HH时mm分"));
                // A new start can make the earlier end invalid, so the end field is cleared and
                // must be picked again.
                mEtEndTime.setText(null);
                break;
            case R.id.et_end_time:  // 结束时间
                // 活动时间必须>24hour
                if (date.getTime() - startDate.getTime() < 24 * 3600 * 1000) {
                    // show tip
                    Calendar calendar = Calendar.getInstance();
                    // A span under 24 hours (86,400,000 ms) moves the picker to start plus one day
                    // and returns before dismiss, so the picker stays open. For example, a start
                    // of 10 Jan 10:00 and an end of 11 Jan 09:00 is 23 hours; it is rejected and
                    // the picker jumps to 11 Jan 10:00.
                    calendar.setTime(startDate);
                    // Calendar is lenient, so adding one to day 31 rolls into the next month.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                    timePicker.setDate(calendar);

                    ToastUtils.show("活动时间必须大于24小时");
                    return;
                }

                endDate = date;
                mEtEndTime.setText(DateUtils.format(date, "yyyy年MM月dd日HH时mm分"));
        }
        // Reached only after a valid start or end; a rejected end has already returned above.
        timePicker.dismiss();
    }

    @OnClick({cn.tanpinhui.R.id.btn_submit, R.id.iv_img_bg, R.id.et_choose_owned
            , R.id.et_choose_want, R.id.et_choose_place, R.id.et_start_time, R.id.et_end_time})
    public void onViewClicked(View view) {
        // Taps that isFastClick flags are dropped before any branch runs, including submit.
        if (FastClickUtils.getInstance().isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_img_bg:
                // Picks one image. The result arrives in onActivityResult under
                // ImagePickerHelper.REQUEST_CODE_PICK.
                ImagePickerHelper.openPicker(this, 1, true);
                break;
            case cn.tanpinhui.R.id.btn_submit:
                // Goes through uploadImages even if the upload made at pick time has already run;
                // publishing continues in onUploadResult.
                if (checkInput()) {
                    List<ImageItem> imgs = new ArrayList<>();
                    imgs.add(selectedImage);
                    publishPresenter.uploadImages(imgs, 300 * 1024);
                }
                break;
            case R.id.et_choose_owned:
                Bundle args = new Bundle();
                if (selectedGoods != null)
                    args.putParcelableArrayList("args_selected_product", selectedGoods);
                SelectProductFragment.start(this, args, REQUEST_SELECT_PRODUCT);
                break;
            case R.id.et_choose_want:
                BarterSelectCategoryActivity.start(this, REQUEST_SELECT_CATEGORY, selectedCategories);
                break;
            case R.id.et_choose_place:
                // Created once and reused. The chosen province, city and area are joined into the
                // place text.
                if (placePicker == null) {
                    placePicker = new OptionsPickerViewDialog(activity);
                    placePicker.setOnNameSelectListener(this::updatePlaceText);
                }
                placePicker.show();
                break;
            case R.id.et_start_time:
                // Start may be chosen from now up to one month ahead; MONTH + 1 in December rolls
                // into January of the next year.
                Calendar start = Calendar.getInstance();
                Calendar end = (Calendar) start.clone();
                end.set(Calendar.MONTH, start.get(Calendar.MONTH) + 1);
                timePicker.setDate(start).setRange(start, end);
                timePicker.show(view);
                break;
            case R.id.et_end_time:
                // The end range is built from the start, so a start must exist first.
                if (startDate == null) {
                    ToastUtils.show("请先选择开始时间");
                    return;
                }
                Calendar minStart = Calendar.getInstance();
                minStart.setTime(startDate);
                Calendar maxEnd = (Calendar) minStart.clone();

                // For example, a start of 10 Jan 10:00 gives an end window from 11 Jan 10:00 to 10
                // Mar 10:00.
                minStart.set(Calendar.DAY_OF_MONTH, minStart.get(Calendar.DAY_OF_MONTH) + 1);
                maxEnd.set(Calendar.MONTH, maxEnd.get(Calendar.MONTH) + 2);
                timePicker.setDate(minStart).setRange(minStart, maxEnd);
                timePicker.show(view);
                break;
            default:
                break;
        }
    }

    private void updatePlaceText(String provence, String city, String area) {
        String text = SimpleAddressBean.generateAddress(provence, city, area);
        mEtChoosePlace.setText(text);
    }

    private boolean checkInput() {
        try {
            // The cover is checked first, then the text fields. The first InputException's message
            // is toasted and nothing is submitted.
            if (selectedImage == null) throw new InputException("请选择易货团封面图片");
            FormValidator.checkEmpty(mEtBarterName, mEtBarterIntro, mEtChooseOwned
                    , mEtChooseWant, mEtStartTime, mEtEndTime);
        } catch (InputException e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three results are handled, each only when both its request code and result code match;
        // any other pair is ignored.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data == null || data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) == null) {
                ToastUtils.show("选择图片出错, 请重试");
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

            // Only the first picked image is used.
            if (images.size() > 0) {
                ImageItem imageItem = images.get(0);
                if (TextUtils.isEmpty(imageItem.path)) {
                    ToastUtils.show("选择图片出错, 请重试");
                    return;
                }

                selectedImage = imageItem;
                ImageLoader.loadFile(mIvImgBg, new File(selectedImage.path));
                mTvAddImage.setVisibility(View.GONE);
                // The upload starts right away instead of waiting for submit.
                uploadPendingImages();
            } else ToastUtils.show("选择图片出错, 请重试");

        } else if (requestCode == REQUEST_SELECT_PRODUCT && resultCode == RESULT_PRODUCT_SELECTED) {
            // The returned list replaces the previous choice, and the field shows its size through
            // an HTML-formatted string.
            ArrayList<RspBarterSelectGoods> result = data.getParcelableArrayListExtra("args_selected_product");
            if (result == null) {
                ToastUtils.show("选择商品失败, 请重试");
                return;
            }
            selectedGoods = result;
            mEtChooseOwned.setText(Html.fromHtml(getString(R.string.barter_publish_already_selected, result.size())));
        } else if (requestCode == REQUEST_SELECT_CATEGORY && resultCode == RESULT_CATEGORY_SELECTED) {

            ArrayList<ReqBarterPublishBean.CategoryParamsBean> result = data.
                    getParcelableArrayListExtra("args_select_category");
            if (result == null) {
                ToastUtils.show("选择分类失败, 请重试");
                return;
            }

            // Replaces the earlier categories, and the field shows how many were chosen.
            selectedCategories = result;
            mEtChooseWant.setText(Html.fromHtml(getString(R.string.barter_category_already_selected, result.size())));

        }
    }

    /**
     * Uploads as soon as a cover is picked. The upload is skipped when the image's uploading flag
     * is set or its uploadUrl is already non-empty.
     */
    @Override
    public void uploadPendingImages() {
        // Does nothing while no cover has been picked.
        if (selectedImage != null && !selectedImage.uploading) {    // 没有上传服务器
            if (TextUtils.isEmpty(selectedImage.uploadUrl))    // 网络地址为空
                publishPresenter.uploadImage(selectedImage, 300 * 1024);
        }
    }

    /**
     * 上传图片成功, 调用发布接口
     */
    @Override
    public void onUploadResult(List<ImageItem> images, int uploadType) {
        // An empty list means the upload failed and nothing is published. Otherwise the first
        // image's uploadUrl becomes the cover URL in the request.
        if (images.size() < 1) {
            ToastUtils.show("上传图片失败, 请重试");
            return;
        }
        ImageItem image = images.get(0);
        // The form is read at this point, so edits made during the upload are included.
        ReqBarterPublishBean bean = buildRequest(image.uploadUrl);

        publishPresenter.publish(bean);

    }

    private ReqBarterPublishBean buildRequest(String coverImg) {
        ReqBarterPublishBean bean = new ReqBarterPublishBean();
        bean.coverImage = coverImg;
        // The title is trimmed; the introduction is sent as typed.
        bean.title = mEtBarterName.getText().toString().trim();
        bean.content = mEtBarterIntro.getText().toString();
        // 地址
        String tempPlace = mEtChoosePlace.getText().toString().trim();
        // The place is optional, and an empty field leaves province, city and area unset.
        // Otherwise the text built by generateAddress is parsed back into its parts.
        if (!TextUtils.isEmpty(tempPlace)) {
            SimpleAddressBean address = SimpleAddressBean.parseAddress(tempPlace);
            bean.provinceName = address.provinceName;
            bean.cityName = address.cityName;
            bean.areaName = address.areaName;
        }
        // 开始时间
        bean.startTime = startDate.getTime();
        // 结束时间
        bean.endTime = endDate.getTime();
        // 经纬度
        AMapLocation location = LocationManager.getInstance().getLastLocation();
        // With no last known location, lon and lat keep their default values.
        if (location != null) {
            bean.lon = location.getLongitude();
            bean.lat = location.getLatitude();
        }

        bean.barterGroupProductCategorys = buildProductList();
        bean.categoryParams = selectedCategories;
        return bean;
    }

    @Override
    public void openDetail(long id) {
        // The result goes to the host activity before this page closes, so the screen that started
        // it receives 105.
        getActivity().setResult(RESULT_PUBLISH_SUCCESS);
        PublishScsFragment.launch(activity, id);
        super.finishPage();
    }

    private ArrayList<ReqBarterPublishBean.ReqProductBean> buildProductList() {
        ArrayList<ReqBarterPublishBean.ReqProductBean> productList = new ArrayList<>();
        // Adds one request entry per selected goods item, in list order.
        for (RspBarterSelectGoods goods : selectedGoods)
            productList.add(new ReqBarterPublishBean.ReqProductBean(goods));
        return productList;
    }

    @Override
    public void onPublishFailed() {
    }
}

/*
 * Loads the profile through the presenter and writes each result into its own views. A picked
 * picture travels from the picker result to an upload, then to an update request with the uploaded
 * URL, and the success shows the new picture. Saving a nickname sends a separate update, and its
 * success closes the activity.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq;
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean;
import com.zalletia.hobay.data.response.me.account.UserVersion;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own profile: picture, company and nickname; he picks another picture (uploaded,
 * then kept as his) or types another nickname.
 */
public class PersonalInfoFragment extends BaseFragment implements PersonalInfoContract.View2 {
    /**
     * 300 × 1024 = 307,200, handed to uploadImages with each picked picture.
     */
    private static final int PICTURE_SIZE = 300 * 1024;
    /**
     * The presenter gets this fragment in its constructor, so createPresenter attaches nothing.
     */
    private final PersonalInfoPresenter presenter = new PersonalInfoPresenter(this);

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_personal_info;
    }

    @Override
    public void loadData() {
        presenter.getData();
    }

    @Override
    public void configViews() {
        requireView().findViewById(R.id.iv_pic).setOnClickListener(v -> ImagePickerHelper.openImagePicker(this, 1, false));
        requireView().findViewById(R.id.btn_save).setOnClickListener(v -> {
            String nickname = ((EditText) requireView().findViewById(R.id.et_nickname)).getText().toString().trim();
            // A nickname that is blank after trimming is refused with a toast, and nothing is
            // sent.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.show("请输入昵称");
                return;
            }
            UpdatePersonalReq req = new UpdatePersonalReq();
            // Only the nickname is set, so this request carries no picture.
            req.nickname = nickname;
            presenter.updateUserInfo(req);
        });
    }

    @Override
    public void getDataSuccess(PersonalInfoBean data) {
        ((TextView) requireView().findViewById(R.id.tv_company)).setText(data.companyName);
    }

    @Override
    public void infoSuccess(UserVersion.User user) {
        // A null user leaves the picture and the nickname as they were.
        if (user == null) {
            return;
        }
        ImageLoader.loadHeadImage((ImageView) requireView().findViewById(R.id.iv_pic), user.headerUrl);
        ((EditText) requireView().findViewById(R.id.et_nickname)).setText(user.name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with items goes on; any other code or a null intent is ignored.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // An empty or missing list starts no upload.
            if (items != null && !items.isEmpty()) {
                presenter.uploadImages(items, PICTURE_SIZE, PersonalInfoPresenter.TYPE_HEAD, true);
            }
        }
    }

    @Override
    public void updateSuccess(int type, UpdatePersonalReq req) {
        ToastUtils.show("修改成功");
        // A picture update keeps the page open and shows the saved URL; any other type closes the
        // activity.
        if (type == PersonalInfoPresenter.TYPE_HEAD) {
            ImageLoader.loadHeadImage((ImageView) requireView().findViewById(R.id.iv_pic), req.headPortrait);
        } else {
            finishActivity();
        }
    }

    @Override
    public void onUploadResult(List<ImageItem> list, int code) {
        UpdatePersonalReq req = new UpdatePersonalReq();
        // Only the first item's upload URL is used, so the list must hold at least one item.
        req.headPortrait = list.get(0).uploadUrl;
        // The code is passed through unchanged as the update type, which updateSuccess later
        // checks against TYPE_HEAD.
        presenter.updateInfo(code, req);
    }
}

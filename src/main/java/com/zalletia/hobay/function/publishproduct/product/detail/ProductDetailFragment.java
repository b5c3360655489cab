/*
 * Edits a product description and a list of up to twenty pictures, then sends both back to the
 * calling activity. initView builds a RecyclerView adapter with a free-text EditText as its header
 * row. initData then fills the header and the picture list from the fragment arguments, so it must
 * run after initView. New pictures come from the image picker through onActivityResult, either
 * appended to the list or replacing the single tapped picture. The complete button returns the
 * text and list under the same keys the arguments were read with.
 */
package com.zalletia.hobay.function.publishproduct.product.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.utils.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * pickedImages and the adapter data stay in step by passing the same list to setNewData after each
 * pick.
 */
public class ProductDetailFragment extends BaseFragment {

    @BindView(R.id.rv_add_pic)
    RecyclerView mRvAddPic;
    /**
     * A request code for replacing one tapped picture, kept separate from the picker's normal
     * request code so onActivityResult can tell the two flows apart.
     */
    private final int editRequestCode = 999;
    private final int maxPicCount = 20;
    private ProductPicAdapter picAdapter;
    /**
     * Null until initData or the first pick supplies a list; every reader checks for null before
     * using its size.
     */
    private ArrayList<ImageItem> pickedImages;  //选择的图片
    private EditText descEditText;
    /**
     * Set only when "re-select" is chosen and read back in onActivityResult; -1 means no edit is
     * pending.
     */
    private int editPosition = -1;//编辑图片的位置


    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView() {
        String[] actions = new String[]{"重新选择", "删除图片",};
        picAdapter = new ProductPicAdapter();
        // The description EditText is the header row, so adapter rows are offset by the header
        // count relative to list indexes.
        picAdapter.addHeaderView(createDescEditText());
        mRvAddPic.setAdapter(picAdapter);
        // Tapping a picture offers two actions, re-select or delete, handled by
        // onPicActionSelected with the tapped position.
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            new AlertDialog.Builder(mActivity).setItems(actions, (dialog, which) -> onPicActionSelected(position, dialog, which)).show();
        });
    }

    /**
     * 图片编辑选择后
     */
    private void onPicActionSelected(int position, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                editPosition = position;
                // Opens the picker for exactly one image under editRequestCode, so the result
                // replaces the picture at editPosition instead of being appended.
                ImagePickerHelper.openImagePicker(mFragment, 1, true, editRequestCode);
                break;
            case 1:
                picAdapter.remove(position);
                break;
        }
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Requires non-null arguments; the keys match the extras that saveAndFinish writes, so
        // edited data round-trips between the screens.
        String content = arguments.getString("productEditContent");
        pickedImages = (ArrayList<ImageItem>) arguments.getSerializable("productEditPic");
        descEditText.setText(content);
        picAdapter.setNewData(pickedImages);
    }

    /**
     * Also assigns the descEditText field as a side effect, which saveAndFinish and initData
     * depend on.
     */
    private EditText createDescEditText() {
        descEditText = new EditText(mActivity);
        descEditText.setTextSize(14);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descEditText.setLayoutParams(margin);
        descEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.register_et_textcolror));
        descEditText.setBackgroundDrawable(null);
        descEditText.setHint("请填写商品描述，详细介绍您所出售的商品。亲，上传图片更能吸引人哦！");
        descEditText.setGravity(Gravity.LEFT);
        descEditText.setLineSpacing(0, 1.4f);
        descEditText.setHintTextColor(ContextCompat.getColor(mActivity, R.color.bbbbbb));//设置hint的颜色为浅灰
        // Caps the description at 1000 characters.
        descEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        return descEditText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_detail;
    }

    @OnClick({R.id.btn_add_pic, cn.tanpinhui.R.id.btn_complete})
    public void onViewClicked(View view) {
        // Taps that FastClickUtils reports as too quick after the previous one are dropped, on top
        // of the binder's debouncing.
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_add_pic:
                pickImages();
                break;
            case cn.tanpinhui.R.id.btn_complete:
                saveAndFinish();
                break;

        }
    }

    /**
     * 保存并关闭
     */
    private void saveAndFinish() {
        String content = descEditText.getText().toString().trim();
        // Rejects the save only when both the trimmed text is empty and there are no pictures; for
        // example, empty text with three pictures is still returned.
        if (TextUtils.isEmpty(content) && (pickedImages == null || pickedImages.size() == 0)) {
            ToastUtils.show("请填写产品描述");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("productEditContent", content);
        intent.putExtra("productEditPic", pickedImages);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    private void pickImages() {
        // The picker limit is the remaining room: with 7 pictures it allows 13 more, and at 20 the
        // toast is shown instead.
        if (pickedImages != null && pickedImages.size() >= maxPicCount) {
            ToastUtils.show(super.getString(R.string.max_select_pic, maxPicCount));
            return;
        }
        ImagePickerHelper.openImagePicker(mFragment, pickedImages != null ? maxPicCount - pickedImages.size() : maxPicCount, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a picker result with data, including a cancelled picker, is ignored.
        if (data == null || resultCode != ImagePicker.RESULT_CODE_ITEMS)  //选择图回调
            return;
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.size() <= 0)
            return;
        // A normal pick appends to the existing list, or adopts the returned list when nothing was
        // picked yet.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_PICK) {
            if (pickedImages == null)
                pickedImages = images;
            else
                pickedImages.addAll(images);
            picAdapter.setNewData(pickedImages);
        }
        // For an edit, only the first returned image is used; it replaces the entry at
        // editPosition, and the refreshed row is shifted by the header count, so editPosition 2
        // with one header refreshes adapter row 3.
        if (requestCode == editRequestCode) {
            pickedImages.remove(editPosition);
            pickedImages.add(editPosition, images.get(0));//重新添加一个
            picAdapter.notifyItemChanged(editPosition + picAdapter.getHeaderLayoutCount());
        }
    }

}

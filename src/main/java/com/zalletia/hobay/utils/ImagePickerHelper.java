package com.zalletia.hobay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * Opens the picture picker for a screen; the pictures come back to its onActivityResult with
 * result code 1004 under "extra_result_items".
 */
public class ImagePickerHelper {
    public static final int REQUEST_CODE_PICK = 251;

    public static void openImagePicker(Fragment fragment, int limit, boolean multiMode) {
        openImagePicker(fragment, limit, multiMode, REQUEST_CODE_PICK);
    }

    public static void openPicker(Fragment fragment, int limit, boolean multiMode) {
        openImagePicker(fragment, limit, multiMode);
    }

    public static void pickImages(Fragment fragment, int limit, boolean multiMode) {
        openImagePicker(fragment, limit, multiMode);
    }

    public static void pickImage(Fragment fragment, int limit, boolean multiMode, int requestCode) {
        openImagePicker(fragment, limit, multiMode, requestCode);
    }

    /**
     * The picker started by the activity that the context is; the pictures come back to the
     * activity's onActivityResult.
     */
    public static void openImagePicker(Context context, int limit, boolean multiMode) {
        Intent intent = new Intent(context, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRA_SELECT_LIMIT, limit);
        intent.putExtra(ImageGridActivity.EXTRA_MULTI_MODE, multiMode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    public static void openPicker(Context context, int limit, boolean multiMode) {
        openImagePicker(context, limit, multiMode);
    }

    /**
     * @param limit     the most pictures to take
     * @param multiMode several pictures (true) or one
     */
    public static void openImagePicker(Fragment fragment, int limit, boolean multiMode, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRA_SELECT_LIMIT, limit);
        intent.putExtra(ImageGridActivity.EXTRA_MULTI_MODE, multiMode);
        fragment.startActivityForResult(intent, requestCode);
    }
}

package com.zalletia.hobay.base.view;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * The view of a screen that uploads pictures.
 */
public interface IUploadPicView extends IBaseView {

    /**
     * One picture has been uploaded in the background; the next one without an address may be
     * sent. Nothing by default.
     */
    default void uploadPendingImages() {
    }

    /**
     * All the pictures of an upload have their addresses (uploadUrl); code is the one given to
     * uploadImages. Nothing by default.
     */
    default void onUploadResult(List<ImageItem> images, int code) {
        onImagesSelected(images, code);
    }

    /**
     * The uploaded pictures, under the name the client editor gives onUploadResult.
     */
    default void onImagesSelected(List<ImageItem> images, int code) {
        onImagesCompressed(images, code);
    }

    /**
     * The uploaded pictures (compressed to at most fileSize bytes), under the name of the card
     * reading screen. Nothing by default.
     */
    default void onImagesCompressed(List<ImageItem> images, int fileSize) {
    }

    /**
     * A screen may show the picked picture from its file. Nothing by default.
     */
    default void showLocalImage() {
    }

    /**
     * One picture has been uploaded (uploadPic); its address is in uploadUrl. Nothing by default.
     */
    default void uploadOncePicSuccess() {
    }

    /**
     * The upload of the picture failed (uploadPic); uploadFailed is set on it. Nothing by default.
     */
    default void uploadError(ImageItem item) {
    }

    /**
     * The pictures of an upload with their addresses, under the Kotlin screens' name. Nothing by
     * default.
     */
    default void uploadPicSuccess(List<ImageItem> items, int tag) {
    }
}

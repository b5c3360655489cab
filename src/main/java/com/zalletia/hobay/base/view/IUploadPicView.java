package com.zalletia.hobay.base.view;

/**
 * The view of a screen that uploads pictures.
 */
public interface IUploadPicView extends IBaseView {
}

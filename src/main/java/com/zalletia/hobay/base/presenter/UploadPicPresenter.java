package com.zalletia.hobay.base.presenter;

import com.zalletia.hobay.base.view.IUploadPicView;

/**
 * The presenter of the screens that send pictures with a form.
 */
public class UploadPicPresenter<T extends IUploadPicView> extends RxPresenter<T> {
}

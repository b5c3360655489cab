package com.zalletia.hobay.base.view;

/**
 * A screen that picks pictures and uploads them before it publishes.
 */
public interface IUploadPicView extends BaseView {
}

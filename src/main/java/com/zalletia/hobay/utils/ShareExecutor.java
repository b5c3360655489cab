package com.zalletia.hobay.utils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.source.ShareBean;

/**
 * Shares a ShareBean to its platform through Umeng. The bean's listener hears the result; without
 * one, a ShareResultListener toasts it.
 */
public class ShareExecutor {
    public void share(ShareBean shareBean) {
        UMShareListener listener = shareBean.listener != null ? shareBean.listener : new ShareResultListener(shareBean.activity);
        new ShareAction(shareBean.activity)
                .setPlatform(shareBean.platform)
                .setCallback(listener)
                .share();
    }

    /**
     * Toasts the result of a share while its screen is still open.
     */
    public static class ShareResultListener implements UMShareListener {
        private final BaseActivity activity;

        public ShareResultListener(BaseActivity activity) {
            this.activity = activity;
        }

        private void toast(String text) {
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.show(text);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享已取消");
        }
    }
}

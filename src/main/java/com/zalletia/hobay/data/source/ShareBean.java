/*
 * Carries the data for one share action: text, picture path, icon id, URL, an optional bitmap, the
 * target platform, a result listener and the hosting activity. The five-argument constructor
 * passes title and desc through Environmental.INSTANCE.resetAppName before storing them, and
 * stores the URL, path and activity unchanged. The no-argument constructor leaves every field at
 * its default, with icon starting at -1 rather than 0.
 */
package com.zalletia.hobay.data.source;

import android.graphics.Bitmap;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.config.Environmental;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBean {
    public String title;
    public String desc;
    public String picPath;
    public int icon = -1;
    public String shareUrl;
    public Bitmap shareBitmip;

    /*分享平台*/
    public SHARE_MEDIA platform;
    /*分享结果监听*/
    public UMShareListener listener;

    public BaseActivity activity;

    public ShareBean() {
    }

    public ShareBean(String shareUrl, String title, String desc, String picPath, BaseActivity activity) {
        this.shareUrl = shareUrl;
        this.title = Environmental.INSTANCE.resetAppName(title);
        this.desc = Environmental.INSTANCE.resetAppName(desc);
        this.picPath = picPath;
        this.activity = activity;
    }
}

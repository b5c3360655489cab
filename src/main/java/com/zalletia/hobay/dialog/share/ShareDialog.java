/*
 * Bottom-anchored share sheet that lists share targets and handles a tapped target by its icon
 * resource. It either copies the link to the clipboard or sets the ShareBean's platform and passes
 * the bean to ShareExecutor. Callers chain calls: the constructor fills the default list, then
 * setShareBean, optionally resetItems, addItem, addCopyLinkItem and setListener, and finally show.
 * show first asks the host activity for storage permission and opens the sheet only once it is
 * granted. onCreate then binds the views and gives the shared item list to a ShareAdapter, whose
 * clicks come back to onItemClick.
 */
package com.zalletia.hobay.dialog.share;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ShareExecutor;
import com.zalletia.hobay.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    /**
     * Host activity; show uses it to request storage permission before the sheet appears.
     */
    private BaseActivity activity;
    /**
     * Notified only for QQ, QQ空间 and items whose icon matches no case; the WeChat, Weibo and copy
     * cases break before reaching it.
     */
    private ShareAdapter.ItemClickListener listener;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Filled in the constructor and changed by the builder methods; onCreate hands it to the
     * adapter, so edits belong before the first show.
     */
    private List<ShareItem> shareItems;
    /**
     * If still null when an item is tapped, onItemClick returns silently after dismissing; its
     * platform field is overwritten on every tap.
     */
    private ShareBean shareBean;

    public ShareDialog(BaseActivity activity) {
        super(activity, com.zalletia.hobay.R.style.ShareStyle);
        this.activity = activity;
        // Filling the list here lets resetItems, addItem and addCopyLinkItem edit it before show.
        initItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView or the framework throws; zero decor
        // padding plus MATCH_PARENT width and bottom gravity make the sheet span the screen edge
        // to edge.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
        setContentView(com.zalletia.hobay.R.layout.dialog_share);
        // Binding must follow setContentView so the view lookups find the inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ShareAdapter adapter = new ShareAdapter();
        adapter.setItems(shareItems);
        adapter.setItemClickListener(this::onItemClick);
        mRecycler.setAdapter(adapter);
        // Decoration with color 0 and 20dp of spacing converted to pixels.
        mRecycler.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dp2px(20f)));
    }

    private void initItems() {
        shareItems = new ArrayList<>();
        addWechatItems();
        // Default order is 朋友圈 (0), 微信好友 (1), 微博 (2), QQ (3), QQ空间 (4).
        shareItems.add(new ShareItem("微博", com.zalletia.hobay.R.drawable.ic_weibo));
        shareItems.add(new ShareItem("QQ", com.zalletia.hobay.R.drawable.ic_qq_samll));
        shareItems.add(new ShareItem("QQ空间", com.zalletia.hobay.R.drawable.ic_qq_zone));
    }


    public void onItemClick(ShareItem shareItem) {
        // Dismissing first closes the sheet even when the network check or a null bean aborts the
        // share.
        dismiss();
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast("网络连接不可用，请稍后重试");
            return;
        }
        if (shareBean == null) return;
        ShareExecutor shareExecutor = new ShareExecutor();
        // Dispatch is keyed by icon resource, so any item added with an unlisted icon goes to
        // default and only reaches the listener.
        switch (shareItem.iconRes) {
            case com.zalletia.hobay.R.drawable.ic_copy:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(null, shareBean.shareUrl));
                }
                ToastUtils.showToast("复制成功");
                break;
            case com.zalletia.hobay.R.drawable.ic_weixin_small:
                shareBean.platform = SHARE_MEDIA.WEIXIN;
                shareExecutor.share(shareBean);
                break;
            case com.zalletia.hobay.R.drawable.ic_weixin_zone:
                shareBean.platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareExecutor.share(shareBean);
                break;
            case com.zalletia.hobay.R.drawable.ic_weibo:
                shareBean.platform = SHARE_MEDIA.SINA;
                shareExecutor.share(shareBean);
                break;
            case com.zalletia.hobay.R.drawable.ic_qq_samll:
            case com.zalletia.hobay.R.drawable.ic_qq_zone:
                // The QQ targets also need storage permission at tap time. The request is tied to
                // shareBean.activity's subscriptions, and sharing happens later, only on grant,
                // while the listener call below runs at once.
                shareBean.platform = shareItem.iconRes == com.zalletia.hobay.R.drawable.ic_qq_samll
                        ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE;
                shareBean.activity.addSubscription(
                        new com.tbruyelle.rxpermissions2.RxPermissions(shareBean.activity)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        shareExecutor.share(shareBean);
                                    } else {
                                        ToastUtils.showPermissionDenied();
                                    }
                                })
                );
                // no break: the listener is notified as well
            default:
                if (listener != null) listener.onClick(shareItem);
        }

    }

    public ShareDialog setListener(ShareAdapter.ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDialog setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        // A blank description becomes a single space. The bean must be non-null because desc is
        // read here.
        if (TextUtils.isEmpty(shareBean.desc)) shareBean.desc = " ";
        return this;
    }

    public ShareDialog resetItems() {
        // Afterwards only the two WeChat items remain.
        shareItems.clear();
        addWechatItems();
        return this;
    }

    public ShareDialog addItem(ShareItem shareItem) {
        // A null item is ignored; others are appended at the end.
        if (shareItem != null) shareItems.add(shareItem);
        return this;
    }

    public ShareDialog addCopyLinkItem() {
        // With the default five items, index 4 is QQ空间, so the list becomes 朋友圈, 微信好友, 微博, QQ,
        // 复制链接.
        shareItems.remove(4);
        shareItems.add(new ShareItem("复制链接", com.zalletia.hobay.R.drawable.ic_copy));
        return this;
    }

    private void addWechatItems() {
        shareItems.add(new ShareItem("朋友圈", com.zalletia.hobay.R.drawable.ic_weixin_zone));
        shareItems.add(new ShareItem("微信好友", com.zalletia.hobay.R.drawable.ic_weixin_small));
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void show() {
        // The sheet does not appear here; onPermissionResult calls super.show once permission is
        // granted.
        activity.requestPermission(this::onPermissionResult, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void onPermissionResult(com.tbruyelle.rxpermissions2.Permission result) throws Exception {
        // super.show() runs only when result.granted is true. Otherwise both branches show the same
        // permission-denied toast.
        if (result.granted) {
            super.show();
        } else {
            if (result.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionDenied();
            } else {
                ToastUtils.showPermissionDenied();
            }
        }
    }
}

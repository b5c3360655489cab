/*
 * Drives a multi-type list made of barter post rows plus product, expand/collapse and comment rows
 * that each point back to their parent post, with every type mapped to its own layout in the
 * constructor. Binding goes from convert to convertItem, which hands posts and comments to the
 * binder classes and fills product rows itself. Row taps open the reply panel aimed at the owning
 * post, and taps on registered child views go to one shared handler. setNewData caches whether the
 * first post belongs to the signed-in user and clears the load-end flag, and header binding reads
 * that cached value.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.BarterCommentBean;
import com.zalletia.hobay.data.response.barter.BarterShowOrCloseBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;
import com.zalletia.hobay.function.handelsdelegation.communication.binder.CategoryClickListener;
import com.zalletia.hobay.function.handelsdelegation.communication.binder.CommentBinder;
import com.zalletia.hobay.function.handelsdelegation.communication.binder.CommunicationBinder;
import com.zalletia.hobay.function.handelsdelegation.communication.binder.CommunicationChildClickHandler;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCategoryDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCommentDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreProductDialog;
import com.zalletia.hobay.function.handelsdelegation.displayarea.DisplayAreaActivity;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * 易货交流适配器
 */
public class BarterCommunicationAdapter extends BaseMultiItemQuickAdapter {

    /**
     * 发布人
     */
    public static final int TYPE_HEADER = 1;
    /**
     * 商品
     */
    public static final int TYPE_PRODUCT = 2;
    /**
     * 展开收起
     */
    public static final int TYPE_SHOW_OR_CLOSE = 3;
    /**
     * 评论
     */
    public static final int TYPE_COMMENT = 4;
    /**
     * Opens a chat with the tapped comment user. It is built once in the constructor and passed to
     * every comment row bind.
     */
    private CommentBinder.OnCommentUserClickListener chatListener;
    /**
     * Shared by every post row. Id -1 opens the more-categories dialog for the post's floor, and
     * any other category opens the display area for this barter with the presenter's current
     * detail.
     */
    private CategoryClickListener categoryListener;
    /**
     * When true, row taps are ignored and isOwnBarter yields false. Set it before setNewData,
     * because ownership is cached only there.
     */
    private boolean readOnly;
    /**
     * True after loadMoreEnd and reset by setNewData, so callers can tell whether the current list
     * has reached its end.
     */
    private boolean loadEnd;
    /**
     * Ownership of the first post, cached by setNewData rather than recomputed on each post row
     * bind.
     */
    private boolean isOwnBarter;

    public BarterCommunicationAdapter(List<MultiItemEntity> data, BaseActivity activity, String barterId, BarterCommunicationPresenter presenter, CommentPanelView commentPanelView,
                                      MoreCommentDialog moreCommentDialog, MoreProductDialog productDialog, MoreCategoryDialog moreCategoryDialog) {
        super(data);
        // Each item type must be registered with a layout here before any row of that type is
        // bound.
        addItemType(TYPE_HEADER, R.layout.item_barter_communication_header_back);
        addItemType(TYPE_PRODUCT, R.layout.item_barter_communication_product);
        addItemType(TYPE_SHOW_OR_CLOSE, R.layout.item_barter_communication_show_or_close);
        addItemType(TYPE_COMMENT, R.layout.item_barter_communication_comment);


        chatListener = (userId, item) -> {
            ChatAct.start(activity, String.valueOf(userId));

        };
        categoryListener = (barterCommunicationResp, categoryBean) -> {
            if (categoryBean.categoryId == -1L) {//看更多
                moreCategoryDialog.showOrLoad(barterCommunicationResp.floorSecond, presenter);
            } else {
                DisplayAreaActivity.startWithDetails(activity, barterId, presenter.getBarterDetail(), 1, barterCommunicationResp.floorSecond);
            }
        };
        // Any row tap opens the reply input addressed to the post that owns the row, carrying that
        // post's user id, its floor and a list index. Nothing happens in read-only mode or when
        // the post has no user id.
        setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = (MultiItemEntity) getItem(position);
            if (multiItemEntity == null) {
                return;
            }
            if (isReadOnly()) {
                return;
            }
            final int index;
            switch (multiItemEntity.getItemType()) {
                case TYPE_HEADER:
                    RspBarterCommunication rspBarterCommunication = (RspBarterCommunication) multiItemEntity;
                    if (rspBarterCommunication.userId != null) {
                        commentPanelView.showReplyInput(rspBarterCommunication.name, new SendingApplyInfo(1, rspBarterCommunication.userId, rspBarterCommunication.floorSecond, position));
                    }
                    break;
                case TYPE_COMMENT:
                    BarterCommentBean barterCommentBean = (BarterCommentBean) multiItemEntity;
                    RspBarterCommunication barterCommunicationResp1 = barterCommentBean.mParentBean;
                    // A child row passes its position minus its offset in the parent's sub-items,
                    // while a post row passes its own position. For example, a comment at position
                    // 5 that is sub-item 2 passes 3.
                    index = position - barterCommunicationResp1.getSubItem().indexOf(barterCommentBean);
                    if (barterCommunicationResp1.userId != null) {
                        commentPanelView.showReplyInput(barterCommunicationResp1.name, new SendingApplyInfo(1, barterCommunicationResp1.userId, barterCommunicationResp1.floorSecond, index));
                    }
                    break;
                case TYPE_PRODUCT:
                    ProductsBean productsBean = (ProductsBean) multiItemEntity;
                    RspBarterCommunication barterCommunicationResp = productsBean.parentBean;
                    index = position - barterCommunicationResp.getSubItem().indexOf(productsBean);
                    if (barterCommunicationResp.userId != null) {
                        commentPanelView.showReplyInput(barterCommunicationResp.name, new SendingApplyInfo(1, barterCommunicationResp.userId, barterCommunicationResp.floorSecond, index));
                    }
                    break;
                case TYPE_SHOW_OR_CLOSE:
                    BarterShowOrCloseBean barterShowOrCloseBean = (BarterShowOrCloseBean) multiItemEntity;
                    RspBarterCommunication barterCommunicationResp2 = barterShowOrCloseBean.mParentBean;
                    int itemIndex = position - barterCommunicationResp2.getSubItem().indexOf(barterShowOrCloseBean);
                    if (barterCommunicationResp2.userId != null) {
                        commentPanelView.showReplyInput(barterCommunicationResp2.name, new SendingApplyInfo(1, barterCommunicationResp2.userId, barterCommunicationResp2.floorSecond, itemIndex));
                    }
                    break;
                default:
                    break;
            }
        });
        // Taps on views registered with addOnClickListener during binding, such as the product and
        // expand/collapse containers, are routed to this handler.
        setOnItemChildClickListener(new CommunicationChildClickHandler(activity, presenter, commentPanelView, moreCommentDialog, productDialog));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter hands over untyped items, and every item in this list is cast to
        // MultiItemEntity.
        convertItem(helper, (MultiItemEntity) item);
    }

    protected void convertItem(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        switch (multiItemEntity.getItemType()) {
            case TYPE_HEADER:
                // The post binder gets the cached ownership flag and whether this row's poster
                // matches the first post's poster.
                CommunicationBinder.bind(helper, multiItemEntity, mContext, isOwnBarter, isSameUser(helper.getLayoutPosition()), categoryListener);
                break;
            case TYPE_COMMENT:
                CommentBinder.bind(helper, multiItemEntity, mContext, this, chatListener);
                break;
            case TYPE_SHOW_OR_CLOSE:
                // The expand/collapse row binds no data of its own. Only its container is made
                // clickable, so its tap reaches the child click handler.
                helper.addOnClickListener(cn.tanpinhui.R.id.fl_container);
                break;
            case TYPE_PRODUCT:
                // Product rows register their container for child clicks, then fill in the image,
                // title and formatted price.
                helper.addOnClickListener(R.id.cl_container);
                ProductsBean productsBean = (ProductsBean) multiItemEntity;
                ImageLoader.loadImage((ImageView) helper.getView(cn.tanpinhui.R.id.iv_product_img), productsBean.productImages);
                helper.setText(cn.tanpinhui.R.id.tv_product_title, productsBean.title);
                PriceUtils.setPrice(productsBean.getPrice(), (TextView) helper.getView(cn.tanpinhui.R.id.tv_price));
                break;
            default:
        }
    }

    @Override
    public void setNewData(List list) {
        // super must run first, because isOwnBarter reads getData and only sees the new list after
        // this call.
        super.setNewData(list);
        loadEnd = false;
        isOwnBarter = isOwnBarter();
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(gone);
        loadEnd = true;
    }

    public boolean isLoadEnd() {
        return loadEnd;
    }

    /**
     * 是不是登录用户发布的易货
     *
     * @return 是不是自己发布的易货
     */
    private boolean isOwnBarter() {
        // Ownership is decided by the first item only. An empty list, a first item that is not a
        // post, a post without a user id or a signed-out user (id -1) all give false.
        List<MultiItemEntity> data = getData();
        if (data == null || data.size() == 0) {
            return false;
        }
        MultiItemEntity multiItemEntity = data.get(0);
        if (multiItemEntity instanceof RspBarterCommunication) {
            RspBarterCommunication barterCommunicationResp = (RspBarterCommunication) multiItemEntity;
            if (barterCommunicationResp.userId == null) {
                return false;
            }
            long userId = UserManager.getInstance().getUserId();
            // Even the poster's own barter counts as not owned while the adapter is read-only.
            if (userId != -1L && userId == barterCommunicationResp.userId) {
                return !isReadOnly();
            }
        }
        return false;
    }

    /**
     * Compares the poster of the row at position with the poster of the first item. It is true
     * only when both are posts with non-null, equal user ids. The position indexes getData
     * directly, so it must lie inside the data list.
     */
    private boolean isSameUser(int position) {
        List<MultiItemEntity> data = getData();
        int size = data.size();
        if (size == 0) {
            return false;
        }
        MultiItemEntity multiItemEntity = data.get(0);
        MultiItemEntity multiItemEntity1 = data.get(position);
        boolean sameUser = false;
        if (multiItemEntity instanceof RspBarterCommunication) {
            RspBarterCommunication barterCommunicationResp = (RspBarterCommunication) multiItemEntity;
            if (multiItemEntity1 instanceof RspBarterCommunication) {
                RspBarterCommunication barterCommunicationResp1 = (RspBarterCommunication) multiItemEntity1;
                if (barterCommunicationResp.userId != null && barterCommunicationResp1.userId != null) {
                    // equals compares the boxed ids by value.
                    sameUser = barterCommunicationResp.userId.equals(barterCommunicationResp1.userId);
                }
            }
        }
        return sameUser;
    }

    /**
     * Takes effect for taps at once, but the cached ownership changes only on the next setNewData.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
